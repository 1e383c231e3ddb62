// Stand-in for AppCompat's action bar drawer toggle delegate (outside code): y is the activity delegate (g.y_2).
package J3;

import android.support.v4.media.session.b_2;

import g.y_2;

public final class c_2 {
    public final int x;
    public final Object y;

    public c_2(int tag, Object delegate) {
        this.x = tag;
        this.y = delegate;
    }

    // Sets the content description of the action bar's home button.
    public void F(int resId) {
        y_2 delegate = (y_2) y;
        delegate.E();
        b_2 bar = delegate.L;
        if (bar != null) {
            bar.setHomeActionContentDescription(resId);
        }
    }
}
