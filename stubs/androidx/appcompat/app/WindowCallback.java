// Stand-in for AppCompat's window callback (outside code): the host activity plus the action bar's menu rebuild.
package androidx.appcompat.app;

import android.app.Activity;

public final class WindowCallback {
    public final Activity host;
    public Runnable actionBarCallback;

    public WindowCallback(Activity host) {
        this.host = host;
    }
}
