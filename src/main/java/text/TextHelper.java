package text;

import android.widget.TextView;

// Helps a TextView with the text settings it is given.
public class TextHelper {
    public final TextView view;

    public TextHelper(TextView view) {
        // Only holds the view; creating a helper does not change the view.
        this.view = view;
    }
}
