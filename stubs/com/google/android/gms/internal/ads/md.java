// Stand-in for the ads SDK's rewarded ad (outside code); the stand-in loader never fills one.
package com.google.android.gms.internal.ads;

public final class md {
}
