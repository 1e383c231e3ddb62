// Stand-in for AppCompat's activity base (outside code): a fragment activity with a delegate and a support action bar.
package g;

import android.support.v4.media.session.b_2;

import androidx.fragment.app.FragmentActivity;

public class g_2 extends FragmentActivity {
    private y_2 delegate;

    public y_2 m() {
        if (delegate == null) {
            delegate = new y_2(this);
        }
        return delegate;
    }

    public b_2 n() {
        y_2 d = m();
        d.E();
        return d.L;
    }

    // Up navigation from the support action bar.
    public boolean o() {
        return onNavigateUp();
    }
}
