package menu;

import android.view.MenuItem;

// Hears a menu's changes and item selections.
public interface MenuCallback {
    void onMenuChanged(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
