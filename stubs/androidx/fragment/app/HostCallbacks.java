// Stand-in for the Fragment library's FragmentActivity.HostCallbacks (outside code): the activity's host callbacks.
package androidx.fragment.app;

public class HostCallbacks extends FragmentHostCallback {
    public HostCallbacks(FragmentActivity activity) {
        super(activity);
    }
}
