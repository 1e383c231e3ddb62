// Stand-in for the billing library's acknowledge callback (outside code).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(d1.c_2 result);
}
