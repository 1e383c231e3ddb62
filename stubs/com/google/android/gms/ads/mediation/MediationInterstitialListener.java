// Stand-in for the ads SDK's MediationInterstitialListener (outside code).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
