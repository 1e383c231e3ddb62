// Stand-in for AppCompat's window-decor action bar (outside code): wraps the platform action bar.
package g;

import android.app.ActionBar;
import android.support.v4.media.session.b_2;

public final class J extends b_2 {
    public final ActionBar bar;

    public J(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void y(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    @Override
    public void z() {
        bar.setHomeButtonEnabled(true);
    }

    @Override
    public void m() {
        bar.hide();
    }

    @Override
    public void D() {
        bar.show();
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        bar.setHomeActionContentDescription(resId);
    }
}
