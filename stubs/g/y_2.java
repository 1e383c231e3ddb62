// Stand-in for AppCompat's activity delegate (outside code): holds the host, its support action bar and window callback.
package g;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.b_2;
import android.view.MenuInflater;

public class y_2 {
    public final Object G;
    public b_2 L;
    public MenuInflater M;
    public CharSequence N;
    public final WindowCallback J;
    private boolean barChecked;

    public y_2(Activity host) {
        G = host;
        N = host.getTitle();
        J = new WindowCallback(host);
    }

    // Sets up the support action bar once: a window-decor bar when the window has a platform action bar.
    public void E() {
        if (barChecked) {
            return;
        }
        barChecked = true;
        if (L == null && G instanceof Activity) {
            ActionBar bar = ((Activity) G).getActionBar();
            if (bar != null) {
                L = new J(bar);
            }
        }
    }

    // Rebuilds the options menu.
    public void c() {
        if (J.y != null) {
            J.y.run();
        } else {
            ((Activity) G).invalidateOptionsMenu();
        }
    }

    public Context A() {
        return (Context) G;
    }
}
