// Stand-in for the Fragment library's host callback (outside code): the hosting activity (I) and its fragment manager (K).
package androidx.fragment.app;

public class FragmentHostCallback {
    public final t_2 I;
    public final G_2 K;

    public FragmentHostCallback(t_2 activity) {
        I = activity;
        K = new G_2(this);
    }
}
