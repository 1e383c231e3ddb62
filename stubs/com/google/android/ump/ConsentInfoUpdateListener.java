// Stand-in for the consent SDK's consent-info update listener (outside code): the error is null on success.
package com.google.android.ump;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdate(N0.b_2 error);
}
