// Stand-in for the Fragment library's activity host callbacks (outside code).
package androidx.fragment.app;

public class s_2 extends FragmentHostCallback {
    public s_2(t_2 activity) {
        super(activity);
    }
}
