// Stand-in for the Fragment library's FragmentActivity (outside code): hosts fragments through a fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final HostCallbacks host = new HostCallbacks(this);

    public FragmentManager getSupportFragmentManager() {
        return host.fragmentManager;
    }

    @Override
    protected void onDestroy() {
        host.fragmentManager.removeAll();
        super.onDestroy();
    }
}
