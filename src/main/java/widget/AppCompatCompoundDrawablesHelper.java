/*
 * init reads drawableTint and drawableTintMode from the view's styled attributes and tints the
 * current compound drawables once. The setters only store a new tint list or mode;
 * applyCompoundDrawablesTint must be called afterwards for the drawables to change.
 */
package widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import common.AppCompatBackgroundHelper;

// Keeps a text view's compound drawables tint and applies it to its current drawables.
public class AppCompatCompoundDrawablesHelper {
    private final TextView textView;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public AppCompatCompoundDrawablesHelper(TextView textView) {
        this.textView = textView;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = textView.getContext().obtainStyledAttributes(attrs,
                new int[] {android.R.attr.drawableTint, android.R.attr.drawableTintMode}, defStyleAttr, 0);
        // Indices 0 and 1 follow the order of the attribute array above.
        tintList = a.getColorStateList(0);
        // -1 is the value read when drawableTintMode is not set.
        tintMode = AppCompatBackgroundHelper.modeOf(a.getInt(1, -1));
        a.recycle();
        applyCompoundDrawablesTint();
    }

    public void applyCompoundDrawablesTint() {
        for (Drawable d : textView.getCompoundDrawables()) {
            AppCompatBackgroundHelper.tint(d, tintList, tintMode);
        }
        // Both the absolute and the relative drawable sets are tinted, so drawables set either way
        // get the tint.
        for (Drawable d : textView.getCompoundDrawablesRelative()) {
            AppCompatBackgroundHelper.tint(d, tintList, tintMode);
        }
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return tintList;
    }

    /**
     * Stores the value only; the drawables keep their old tint until applyCompoundDrawablesTint
     * runs.
     */
    public void setSupportCompoundDrawablesTintList(ColorStateList tintList) {
        this.tintList = tintList;
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return tintMode;
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
    }
}
