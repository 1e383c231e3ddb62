// Stand-in for the ads SDK's InterstitialAdLoadCallback (outside code).
package com.google.android.gms.ads.interstitial;

import adload.LoadCallback;

public abstract class InterstitialAdLoadCallback extends LoadCallback {
}
