// Stand-in for the ads SDK's client utility (outside code).
package com.google.android.gms.internal.ads;

public final class gu {
}
