// Stand-in for the Fragment library's FragmentManager.LaunchedFragmentInfo (outside code): the record of a launched
// IntentSender, fragment key and request code.
package androidx.fragment.app;

public final class LaunchedFragmentInfo {
    public String who;
    public int requestCode;
}
