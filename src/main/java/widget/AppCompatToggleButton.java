/*
 * Toggle button that adds tint support for its background and compound drawables, and
 * emoji-compatible text, by delegating to three helper objects. The constructor creates each
 * helper and initializes it with the same attribute set and the toggle-button default style
 * attribute. After that, the overridden View and TextView setters forward each change to the
 * matching helper so the tint is reapplied. Background-tint getters and setters do nothing, or
 * return null, when the background helper is missing, while the compound-drawable ones call their
 * helper directly. The emoji helper is created lazily on first use.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import common.AppCompatBackgroundHelper;

public final class AppCompatToggleButton extends ToggleButton {
    /**
     * Null until the constructor assigns it, which is why overrides that can run during superclass
     * construction check it first.
     */
    public final AppCompatBackgroundHelper backgroundTintHelper;
    public final AppCompatCompoundDrawablesHelper compoundDrawablesHelper;
    /**
     * Created on demand by getEmojiTextViewHelper rather than in the constructor, so calls to
     * setAllCaps or setFilters that come before the constructor body ends still find a helper.
     */
    public EmojiTextViewHelper emojiHelper;

    public AppCompatToggleButton(Context context, AttributeSet set) {
        // Passes the toggle-button style attribute as the default, and each helper's init receives
        // the same attribute, so theme defaults resolve alike for all of them.
        super(context, set, android.R.attr.buttonStyleToggle);
        // Runs before any helper is created and uses the view's own getContext() rather than the
        // constructor argument.
        EmojiCompatHelper.attach(this, getContext());
        AppCompatBackgroundHelper backgroundTintHelper = new AppCompatBackgroundHelper(this);
        this.backgroundTintHelper = backgroundTintHelper;
        // The field is assigned before init runs, and init reads the background tint attributes
        // from the same attribute set.
        backgroundTintHelper.init(set, android.R.attr.buttonStyleToggle);
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = new AppCompatCompoundDrawablesHelper(this);
        this.compoundDrawablesHelper = compoundDrawablesHelper;
        compoundDrawablesHelper.init(set, android.R.attr.buttonStyleToggle);
        // The emoji helper is initialized last, after both tint helpers.
        getEmojiTextViewHelper().init(set, android.R.attr.buttonStyleToggle);
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (this.emojiHelper == null) {
            this.emojiHelper = new EmojiTextViewHelper(this);
        }
        return this.emojiHelper;
    }

    /**
     * Reapplies both tints after the superclass updates the drawable state, so a state-dependent
     * tint list follows the new state, such as checked versus unchecked.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesHelper != null) {
            compoundDrawablesHelper.applyCompoundDrawablesTint();
        }
    }

    /**
     * Returns null when the background helper is absent; getSupportBackgroundTintMode behaves the
     * same way.
     */
    public ColorStateList getSupportBackgroundTintList() {
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    /**
     * Calls the compound-drawables helper without a null check, relying on the constructor having
     * assigned the final field.
     */
    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.compoundDrawablesHelper.getSupportCompoundDrawablesTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.compoundDrawablesHelper.getSupportCompoundDrawablesTintMode();
    }

    @Override // android.widget.TextView
    public void setAllCaps(boolean allCaps) {
        // The emoji helper receives the same all-caps value after the superclass has applied it.
        super.setAllCaps(allCaps);
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        // Tells the helper that a new drawable was set so it can update its tint state; this is
        // skipped when the call comes before the helper is assigned.
        super.setBackgroundDrawable(drawable);
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int resId) {
        // After the superclass sets the background, the resource id goes to the helper so it can
        // load tint from that resource.
        super.setBackgroundResource(resId);
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.loadFromResource(resId);
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Tint is reapplied to the newly set drawables; the relative variant below does the same.
        super.setCompoundDrawables(left, top, right, bottom);
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesHelper != null) {
            compoundDrawablesHelper.applyCompoundDrawablesTint();
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesHelper != null) {
            compoundDrawablesHelper.applyCompoundDrawablesTint();
        }
    }

    public void setEmojiCompatEnabled(boolean enabled) {
        getEmojiTextViewHelper().setEnabled(enabled);
    }

    @Override // android.widget.TextView
    public void setFilters(InputFilter[] filters) {
        // The emoji helper transforms the filter array before the superclass stores it.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        AppCompatBackgroundHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(mode);
        }
    }

    public void setSupportCompoundDrawablesTintList(ColorStateList colorStateList) {
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
        // Stores the tint list and then reapplies it at once, so the drawables change without
        // waiting for a state change; the mode setter below works the same way.
        compoundDrawablesHelper.setSupportCompoundDrawablesTintList(colorStateList);
        compoundDrawablesHelper.applyCompoundDrawablesTint();
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode) {
        AppCompatCompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
        compoundDrawablesHelper.setSupportCompoundDrawablesTintMode(mode);
        compoundDrawablesHelper.applyCompoundDrawablesTint();
    }
}
