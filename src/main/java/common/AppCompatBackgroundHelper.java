/*
 * Stores a tint list and a tint mode for a view's background and reapplies them whenever either
 * one or the background changes. init reads both from the view's styled attributes. Each setter
 * and background hook then calls applySupportBackgroundTint, which passes the view's current
 * background to tint.
 */
package common;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

// Keeps a view's background tint and applies it to whatever background the view has.
public class AppCompatBackgroundHelper {
    private final View view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public AppCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[] {android.R.attr.backgroundTint, android.R.attr.backgroundTintMode}, defStyleAttr, 0);
        tintList = a.getColorStateList(0);
        // -1 is the fallback when the attribute is absent, and modeOf turns it into null, meaning
        // no mode.
        tintMode = modeOf(a.getInt(1, -1));
        // The TypedArray is released here, after both values are read and before the tint is
        // applied.
        a.recycle();
        applySupportBackgroundTint();
    }

    // The tintMode attribute's values are the ordinals of PorterDuff.Mode.
    public static PorterDuff.Mode modeOf(int value) {
        // A negative value means unset; a value of at least the number of modes throws
        // ArrayIndexOutOfBoundsException.
        return value < 0 ? null : PorterDuff.Mode.values()[value];
    }

    public static void tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        // A missing background, or neither tint part set, leaves the drawable untouched and not
        // mutated.
        if (drawable == null || (tintList == null && tintMode == null)) {
            return;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // sharing the same constant state.
        drawable = drawable.mutate();
        if (tintList != null) {
            drawable.setTintList(tintList);
        }
        if (tintMode != null) {
            drawable.setTintMode(tintMode);
        }
    }

    public void applySupportBackgroundTint() {
        tint(view.getBackground(), tintList, tintMode);
    }

    public ColorStateList getSupportBackgroundTintList() {
        return tintList;
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        this.tintList = tintList;
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintMode;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        applySupportBackgroundTint();
    }

    public void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    public void loadFromResource(int resId) {
        applySupportBackgroundTint();
    }
}
