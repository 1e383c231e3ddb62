// Stand-in for the menu builder (outside code): a menu whose item actions go to its callback.
package menus;

import android.view.Menu;
import android.view.MenuItem;

public class MenuModel {
    public final Menu menu;
    public MenuCallback callback;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }

    public boolean performItemAction(MenuItem item) {
        return callback != null && callback.onItemSelected(this, item);
    }
}
