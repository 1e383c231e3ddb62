// Stand-in for the ads SDK's overlay listener (outside code).
package com.google.android.gms.internal.ads;

public interface AdOverlayListener {
    void onOverlayEvent(String action, int code, String detail, boolean flag);
}
