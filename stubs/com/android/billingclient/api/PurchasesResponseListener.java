// Stand-in for the billing library's owned-purchases callback (outside code).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(d1.c_2 result, List<Purchase> purchases);
}
