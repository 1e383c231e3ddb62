// Stand-in for the Fragment library's host callback (outside code): the hosting activity and its fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
        fragmentManager = new FragmentManager(this);
    }
}
