package widget;

import android.content.Context;
import android.view.View;

// Hooks a view up to emoji support; no emoji library is served, so there is nothing to load.
public final class EmojiCompatHelper {
    /**
     * Returns at once without touching view or context.
     */
    public static void attach(View view, Context context) {
    }
}
