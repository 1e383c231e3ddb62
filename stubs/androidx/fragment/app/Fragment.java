// Stand-in for the Fragment library's Fragment (outside code): lifecycle hooks called by FragmentManager in host order.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment {
    public final String who = UUID.randomUUID().toString();
    // Set by every lifecycle hook of this class (super was called).
    public boolean called;
    public FragmentHostCallback host;
    public Bundle arguments;
    public View view;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public FragmentActivity getActivity() {
        return host == null ? null : host.activity;
    }

    public Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.activity;
    }

    public void onAttach(FragmentActivity activity) {
        called = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // The view is in the activity.
    public void onActivityCreated() {
        called = true;
    }

    public void onStart() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
