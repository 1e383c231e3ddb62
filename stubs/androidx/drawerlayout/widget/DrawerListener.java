// Stand-in for DrawerLayout's DrawerLayout.DrawerListener (outside code): slide offset, opened, closed.
package androidx.drawerlayout.widget;

import android.view.View;

public interface DrawerListener {
    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);
}
