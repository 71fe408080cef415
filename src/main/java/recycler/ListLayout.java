package recycler;

import android.view.View;
import android.view.ViewGroup;

// Lays out a list's children in parent; width is the parent's as of this layout.
public class ListLayout {
    public final ViewGroup parent;
    public int width;

    public ListLayout(ViewGroup parent) {
        this.parent = parent;
        // Width is read once here; a later resize of parent does not change it until it is set
        // again.
        this.width = parent.getWidth();
    }

    public int getStartPadding() {
        return parent.getPaddingLeft();
    }

    public int getEndPadding() {
        return parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }
}
