// Stand-in for AppCompat's window callback (outside code): the host activity plus the action bar's menu rebuild (y).
package g;

import android.app.Activity;

public final class WindowCallback {
    public final Activity host;
    public Runnable y;

    public WindowCallback(Activity host) {
        this.host = host;
    }
}
