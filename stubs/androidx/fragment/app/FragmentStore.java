// Stand-in for the Fragment library's store of active fragments (outside code), keyed by the fragment's who.
package androidx.fragment.app;

import java.util.LinkedHashMap;

public final class FragmentStore {
    final LinkedHashMap<String, Fragment> active = new LinkedHashMap<>();

    public Fragment findFragmentByWho(String who) {
        return active.get(who);
    }
}
