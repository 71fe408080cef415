package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    // Space the list's item decorations take around the child
    public final Rect decorInsets = new Rect();

    /**
     * Margins start at zero and decorInsets empty; decorInsets is final but its contents can
     * change.
     */
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
