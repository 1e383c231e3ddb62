// Stand-in for the ads SDK's mediation interstitial listener (outside code): y is its MediationAdapterListener binder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class MediationInterstitialListenerImpl implements MediationInterstitialListener {
    public final Object y;

    public MediationInterstitialListenerImpl(MediationAdapterListener listener) {
        y = listener;
    }
}
