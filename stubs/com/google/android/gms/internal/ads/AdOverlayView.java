// Stand-in for the ads SDK's overlay ad view (outside code).
package com.google.android.gms.internal.ads;

public interface AdOverlayView {
    void handleOverlayEvent();
}
