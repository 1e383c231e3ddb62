// Stand-in for AppCompat's WindowDecorActionBar (outside code): wraps the platform action bar.
package androidx.appcompat.app;

/**
 * Forwards each call to the platform bar; AppCompat's class drives its own decor views.
 */
public final class WindowDecorActionBar extends ActionBar {
    public final android.app.ActionBar bar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    @Override
    public void hide() {
        bar.hide();
    }

    @Override
    public void show() {
        bar.show();
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        bar.setHomeActionContentDescription(resId);
    }
}
