// Stand-in for the ads SDK's RewardedAd (outside code); the stand-in loader never fills one.
package com.google.android.gms.ads.rewarded;

public final class RewardedAd {
}
