// Stands in for androidx.appcompat.widget.Toolbar (served only as an .aar, without these members):
// its menu view (i0), menu host (O0), expanded action view holder (T0), posted show-overflow action m()
// and a menu item whose action view expands in the toolbar.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.ExpandableActionView;

import view.MenuProviderEntry;
import widget.ExpandedActionHolder;
import widget.OverflowPresenter;

public class Toolbar {
    public static class MenuView {
        public OverflowPresenter B0;
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
    }

    public final MenuView i0 = new MenuView();
    public final MenuHost O0 = new MenuHost();
    public ExpandedActionHolder T0;

    // A menu item of this toolbar: expanding its action view makes it the toolbar's expanded item.
    public class ActionItem implements ExpandableActionView {
        public void expandActionView() {
            if (T0 == null) {
                T0 = new ExpandedActionHolder();
            }
            T0.expandedItem = this;
        }

        @Override
        public boolean collapseActionView() {
            if (T0 == null || T0.expandedItem != this) {
                return false;
            }
            T0.expandedItem = null;
            return true;
        }
    }

    // Shows the overflow menu, making its presenter on first use.
    public void m() {
        if (i0.B0 == null) {
            i0.B0 = new OverflowPresenter();
        }
        i0.B0.showOverflowMenu();
    }
}
