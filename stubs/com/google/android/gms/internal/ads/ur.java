// Stand-in for the ads SDK's mediation interstitial listener (outside code): y is its jb binder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class ur implements MediationInterstitialListener {
    public final Object y;

    public ur(jb listener) {
        y = listener;
    }
}
