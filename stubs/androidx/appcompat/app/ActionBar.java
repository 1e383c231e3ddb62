// Stand-in for AppCompat's ActionBar (outside code).
package androidx.appcompat.app;

public abstract class ActionBar {
    public abstract void setDisplayHomeAsUpEnabled(boolean showUp);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void hide();

    public abstract void show();

    // Releases the bar before another one replaces it.
    public void onDestroy() {
    }

    public abstract void setHomeActionContentDescription(int resId);
}
