// Stand-in for the ads SDK's FullScreenContentCallback (outside code): a dismissed, c failed to show, e shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void c(AdError error) {
    }

    public void e() {
    }
}
