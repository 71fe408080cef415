package embedding;

import android.content.Context;
import android.view.View;

import cursor.CursorView;

// The view that hosts embedded content; its pointer icon follows the cursor the content asks for.
public class HostView extends View implements CursorView {
    /**
     * The setPointerIcon that CursorView needs comes from View itself, so nothing is overridden.
     */
    public HostView(Context context) {
        super(context);
    }
}
