// Stands in for androidx.appcompat.widget.Toolbar (served only as an .aar, without these members):
// its menu view, menu host, expanded action view holder, posted show-overflow action and a menu item
// whose action view expands in the toolbar.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.ExpandableActionView;

import view.MenuProviderEntry;
import widget.ExpandedActionHolder;
import widget.OverflowPresenter;

public class Toolbar {
    public static class MenuView {
        public OverflowPresenter presenter;
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
    }

    public final MenuView menuView = new MenuView();
    public final MenuHost menuHostHelper = new MenuHost();
    public ExpandedActionHolder expandedMenuPresenter;

    // A menu item of this toolbar: expanding its action view makes it the toolbar's expanded item.
    public class ActionItem implements ExpandableActionView {
        public void expandActionView() {
            if (expandedMenuPresenter == null) {
                expandedMenuPresenter = new ExpandedActionHolder();
            }
            expandedMenuPresenter.expandedItem = this;
        }

        @Override
        public boolean collapseActionView() {
            if (expandedMenuPresenter == null || expandedMenuPresenter.expandedItem != this) {
                return false;
            }
            expandedMenuPresenter.expandedItem = null;
            return true;
        }
    }

    // Shows the overflow menu, making its presenter on first use.
    public void showOverflowMenu() {
        if (menuView.presenter == null) {
            menuView.presenter = new OverflowPresenter();
        }
        menuView.presenter.showOverflowMenu();
    }
}
