// Stand-in for the Fragment library's FragmentActivity (outside code): hosts fragments through a fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class t_2 extends Activity {
    public final s_2 host = new s_2(this);

    // getSupportFragmentManager
    public G_2 k() {
        return host.K;
    }

    @Override
    protected void onDestroy() {
        host.K.removeAll();
        super.onDestroy();
    }
}
