// Stand-in for the ads SDK's mediation interstitial listener (outside code): adapterListener is its MediationAdapterListener binder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class MediationInterstitialListenerImpl implements MediationInterstitialListener {
    public final MediationAdapterListener adapterListener;

    public MediationInterstitialListenerImpl(MediationAdapterListener listener) {
        adapterListener = listener;
    }
}
