// Stand-in for the Fragment library's record of a launched IntentSender (outside code): fragment key and request code.
package androidx.fragment.app;

public final class D_2 {
    public String x;
    public int y;
}
