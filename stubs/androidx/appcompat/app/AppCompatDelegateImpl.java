// Stand-in for AppCompat's AppCompatDelegateImpl (outside code): holds the host, its support action bar and window callback.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;

public class AppCompatDelegateImpl {
    public final Object host;
    public ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback;
    private boolean barChecked;

    public AppCompatDelegateImpl(Activity host) {
        this.host = host;
        title = host.getTitle();
        windowCallback = new WindowCallback(host);
    }

    // Sets up the support action bar once: a window-decor bar when the window has a platform action bar.
    public void initWindowDecorActionBar() {
        if (barChecked) {
            return;
        }
        barChecked = true;
        if (actionBar == null && host instanceof Activity) {
            android.app.ActionBar bar = ((Activity) host).getActionBar();
            if (bar != null) {
                actionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    // Rebuilds the options menu.
    public void invalidateOptionsMenu() {
        if (windowCallback.actionBarCallback != null) {
            windowCallback.actionBarCallback.run();
        } else {
            ((Activity) host).invalidateOptionsMenu();
        }
    }

    public Context getActionBarThemedContext() {
        return (Context) host;
    }
}
