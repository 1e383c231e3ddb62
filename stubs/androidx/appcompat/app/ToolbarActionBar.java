// Stand-in for AppCompat's ToolbarActionBar (outside code): a Toolbar acting as the action bar of the host activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.widget.Toolbar;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class ToolbarActionBar extends ActionBar {
    public final Toolbar toolbar;
    public final Activity host;
    // Fills the toolbar's menu from the activity's onCreateOptionsMenu.
    public final Runnable menuInvalidator = this::populateMenu;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback callback) {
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
    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        if (showUp) {
            DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
            arrow.progress = 1.0F;
            toolbar.setNavigationIcon(arrow);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    // Makes the home button navigate up; callers only ever enable it.
    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        toolbar.setNavigationOnClickListener(v -> {
            if (host instanceof AppCompatActivity) {
                ((AppCompatActivity) host).onSupportNavigateUp();
            } else {
                host.onNavigateUp();
            }
        });
    }

    @Override
    public void hide() {
        toolbar.setVisibility(Toolbar.GONE);
    }

    @Override
    public void show() {
        toolbar.setVisibility(Toolbar.VISIBLE);
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        toolbar.setNavigationContentDescription(resId);
    }
}
