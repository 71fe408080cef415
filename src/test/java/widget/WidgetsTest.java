/*
 * Tests how AppCompatToggleButton keeps support tints and re-applies them to backgrounds and
 * compound drawables when those are replaced. It also tests how the button adds or removes its
 * emoji input filter around the caller's filters, how ToolbarTask either collapses an expanded
 * action view (kind 0) or shows the overflow menu (kind 1) on the Toolbar stub, and that
 * AbstractWidget can be subclassed as a BaseCompatView. Probe drawables record the tint and mode
 * handed to them so the tests can check what the button passed on.
 */
package widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import androidx.appcompat.widget.Toolbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Records the tint and mode it receives without applying them, so a test can check exactly
     * which objects the button passed on.
     */
    static class Probe extends ColorDrawable {
        ColorStateList tint;
        PorterDuff.Mode mode;

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
        }

        @Override
        public void setTintMode(PorterDuff.Mode mode) {
            this.mode = mode;
        }
    }

    /**
     * Stateful because the checked state has its own colour, with the empty state set as the
     * fallback.
     */
    private final ColorStateList red = new ColorStateList(
            new int[][] {{android.R.attr.state_checked}, {}}, new int[] {0xffff0000, 0xff880000});

    private AppCompatToggleButton button() {
        return new AppCompatToggleButton(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void backgroundTintIsSetAndReapplied() {
        AppCompatToggleButton button = button();
        Probe first = new Probe();
        button.setBackgroundDrawable(first);
        button.setSupportBackgroundTintList(red);
        button.setSupportBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        assertSame(red, button.getSupportBackgroundTintList());
        assertSame(red, first.tint);
        assertEquals(PorterDuff.Mode.SRC_IN, first.mode);

        // A replacement background has to pick up the stored tint without another
        // setSupportBackgroundTintList call.
        Probe second = new Probe();
        button.setBackgroundDrawable(second);
        assertSame(red, second.tint);
        // A colour drawable turns stateful once it carries a stateful tint.
        button.setBackgroundResource(android.R.color.white);
        assertTrue(button.getBackground().isStateful());
    }

    @Test
    public void compoundDrawablesTintFollowsReplacedDrawables() {
        AppCompatToggleButton button = button();
        Probe left = new Probe();
        button.setCompoundDrawables(left, null, null, null);
        button.setSupportCompoundDrawablesTintList(red);
        button.setSupportCompoundDrawablesTintMode(PorterDuff.Mode.SCREEN);
        assertSame(red, left.tint);
        assertEquals(PorterDuff.Mode.SCREEN, left.mode);

        Probe start = new Probe();
        // Setting drawables through the relative setter also re-applies the stored compound tint.
        button.setCompoundDrawablesRelative(start, null, null, null);
        assertSame(red, start.tint);
    }

    @Test
    public void emojiSupportChangesInstalledFiltersAndHearsAllCaps() {
        AppCompatToggleButton button = button();
        InputFilter max = new InputFilter.LengthFilter(5);
        button.setFilters(new InputFilter[] {max});
        InputFilter[] on = button.getFilters();
        // With emoji support on, the button adds one filter of its own next to the caller's length
        // filter.
        assertEquals(2, on.length);

        button.setEmojiCompatEnabled(false);
        // Turning emoji support off removes only the added filter and keeps the caller's.
        assertArrayEquals(new InputFilter[] {max}, button.getFilters());
        button.setEmojiCompatEnabled(true);
        // Turning it back on gives the same two filters as before.
        assertArrayEquals(on, button.getFilters());

        button.setAllCaps(true);
        // All-caps is passed on to the emoji helper as well.
        assertTrue(button.emojiHelper.allCaps);
    }

    @Test
    public void toolbarTaskCollapsesOrShowsOverflow() {
        Toolbar toolbar = new Toolbar();
        // With nothing expanded, kind 0 leaves the toolbar untouched and creates no holder.
        new ToolbarTask(toolbar, 0).run();
        assertNull(toolbar.expandedMenuPresenter);
        toolbar.new ActionItem().expandActionView();
        new ToolbarTask(toolbar, 0).run();
        // Kind 0 collapses the expanded item but does not create an overflow presenter.
        assertNull(toolbar.expandedMenuPresenter.expandedItem);
        assertNull(toolbar.menuView.presenter);

        new ToolbarTask(toolbar, 1).run();
        // The Toolbar stub creates the presenter on first show, so a non-null, showing presenter
        // proves that kind 1 asked for the overflow.
        assertTrue(toolbar.menuView.presenter.isOverflowShowing());
    }

    @Test
    public void abstractWidgetSubclassCanBeMade() {
        // Proves AbstractWidget extends BaseCompatView and can be subclassed with no arguments.
        assertTrue(new AbstractWidget() { } instanceof BaseCompatView);
    }
}
