// Stand-in for the Fragment library's FragmentManager (outside code): adds and removes fragments at once, running their lifecycle.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    private final FragmentHostCallback host;

    FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    // Attach, create, create the view in container, then report it in the activity and start.
    public void add(Fragment fragment, ViewGroup container) {
        fragmentStore.active.put(fragment.who, fragment);
        fragment.host = host;
        fragment.onAttach(host.activity);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host.activity), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.onActivityCreated();
        fragment.onStart();
    }

    public void remove(Fragment fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        fragment.onDetach();
        fragment.host = null;
        fragmentStore.active.remove(fragment.who);
    }

    void removeAll() {
        for (Fragment fragment : new ArrayList<>(fragmentStore.active.values())) {
            remove(fragment);
        }
    }

    // Transactions run at once, so nothing is ever pending.
    public boolean executePendingTransactions() {
        return false;
    }
}
