// Stand-in for the Fragment library's FragmentManager (outside code): adds and removes fragments at once, running their lifecycle.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class G_2 {
    public final ArrayDeque<D_2> C = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();
    private final FragmentHostCallback host;

    G_2(FragmentHostCallback host) {
        this.host = host;
    }

    // Attach, create, create the view in container, then report it in the activity and start.
    public void add(Fragment fragment, ViewGroup container) {
        c.active.put(fragment.who, fragment);
        fragment.Q = host;
        fragment.x(host.I);
        fragment.y(null);
        fragment.view = fragment.z(LayoutInflater.from(host.I), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.v();
        fragment.C();
    }

    public void remove(Fragment fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        fragment.A();
        fragment.Q = null;
        c.active.remove(fragment.who);
    }

    void removeAll() {
        for (Fragment fragment : new ArrayList<>(c.active.values())) {
            remove(fragment);
        }
    }

    // executePendingTransactions: transactions run at once, so nothing is ever pending.
    public boolean N() {
        return false;
    }
}
