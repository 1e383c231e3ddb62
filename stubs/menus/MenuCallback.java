// Stand-in for the menu builder's callback (outside code).
package menus;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onItemSelected(MenuModel menuModel, MenuItem item);

    void onModeChange(MenuModel menuModel);
}
