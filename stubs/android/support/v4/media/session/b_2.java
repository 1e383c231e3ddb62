// Stand-in for AppCompat's support ActionBar (outside code).
package android.support.v4.media.session;

public abstract class b_2 {
    // setDisplayHomeAsUpEnabled
    public abstract void y(boolean showUp);

    // setHomeButtonEnabled(true)
    public abstract void z();

    // hide
    public abstract void m();

    // show
    public abstract void D();

    // Releases the bar before another one replaces it.
    public void r() {
    }

    public abstract void setHomeActionContentDescription(int resId);
}
