// Stand-in for AppCompat's toolbar action bar (outside code): a Toolbar acting as the action bar of the host activity.
package g;

import android.app.Activity;
import android.support.v4.media.session.b_2;
import android.view.Menu;
import android.widget.Toolbar;

public final class E_2 extends b_2 {
    public final Toolbar toolbar;
    public final Activity host;
    // Fills the toolbar's menu from the activity's onCreateOptionsMenu.
    public final Runnable e = this::populateMenu;

    public E_2(Toolbar toolbar, CharSequence title, WindowCallback callback) {
        this.toolbar = toolbar;
        this.host = callback.host;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(host::onOptionsItemSelected);
    }

    private void populateMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (host.onCreateOptionsMenu(menu)) {
            host.onPrepareOptionsMenu(menu);
        }
    }

    // Shows or hides the up arrow.
    @Override
    public void y(boolean showUp) {
        if (showUp) {
            i.f_2 arrow = new i.f_2(toolbar.getContext());
            arrow.j = 1.0F;
            toolbar.setNavigationIcon(arrow);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    // Makes the home button navigate up.
    @Override
    public void z() {
        toolbar.setNavigationOnClickListener(v -> {
            if (host instanceof g_2) {
                ((g_2) host).o();
            } else {
                host.onNavigateUp();
            }
        });
    }

    @Override
    public void m() {
        toolbar.setVisibility(Toolbar.GONE);
    }

    @Override
    public void D() {
        toolbar.setVisibility(Toolbar.VISIBLE);
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        toolbar.setNavigationContentDescription(resId);
    }
}
