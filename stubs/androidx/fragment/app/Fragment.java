// Stand-in for the Fragment library's Fragment (outside code): lifecycle hooks called by G_2 in host order.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment extends q_2 {
    public final String who = UUID.randomUUID().toString();
    // Set by every lifecycle hook of this class (super was called).
    public boolean a0;
    public FragmentHostCallback Q;
    public Bundle arguments;
    public View view;

    // setArguments
    public void N(Bundle args) {
        arguments = args;
    }

    // getActivity
    public t_2 l() {
        return Q == null ? null : Q.I;
    }

    // requireContext
    public Context K() {
        if (Q == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return Q.I;
    }

    // onAttach
    public void x(t_2 activity) {
        a0 = true;
    }

    // onCreate
    public void y(Bundle savedInstanceState) {
        a0 = true;
    }

    // onCreateView
    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // onActivityCreated (the view is in the activity)
    public void v() {
        a0 = true;
    }

    // onStart
    public void C() {
        a0 = true;
    }

    // onDetach
    public void A() {
        a0 = true;
    }
}
