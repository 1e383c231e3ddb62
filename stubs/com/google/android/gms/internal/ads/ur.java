// Stand-in for the ads SDK's mediation interstitial listener (outside code): y is its jb binder.
package com.google.android.gms.internal.ads;

public final class ur implements H1.q_2 {
    public final Object y;

    public ur(jb listener) {
        y = listener;
    }
}
