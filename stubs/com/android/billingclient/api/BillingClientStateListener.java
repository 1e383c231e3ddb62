// Stand-in for the billing library's connection callback (outside code).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(d1.c_2 result);

    void onBillingServiceDisconnected();
}
