package widget;

import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

// Adds the emoji input filter to a text view's filters while emoji support is on.
public class EmojiTextViewHelper {
    private final TextView textView;
    private boolean enabled = true;
    public boolean allCaps;
    // No emoji library is served, so the filter passes text through unchanged.
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> null;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        textView.setFilters(textView.getFilters());
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        textView.setFilters(textView.getFilters());
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        ArrayList<InputFilter> list = new ArrayList<>(Arrays.asList(filters));
        // Removed first so the filter is never added twice and goes last when enabled. For
        // example, [a] gives [a, filter], and [a, filter] gives [a] when disabled.
        list.remove(filter);
        if (enabled) {
            list.add(filter);
        }
        return list.toArray(new InputFilter[0]);
    }
}
