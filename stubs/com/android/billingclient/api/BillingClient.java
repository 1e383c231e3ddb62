// Stand-in for the Play Billing client (outside code): answers unpaid. No purchase is owned and a purchase
// flow does not complete, unless a test's own call sets owned purchases or delivers a purchase update.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient latest;

    private final R3.a_2 listener;
    private boolean ready;

    private BillingClient(R3.a_2 listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private R3.a_2 listener;

        public Builder setListener(R3.a_2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            latest = new BillingClient(listener);
            return latest;
        }
    }

    static d1.c_2 result(int code, String message) {
        d1.c_2 result = new d1.c_2();
        result.a = code;
        result.b = message;
        return result;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(owned));
    }

    // The flow never completes: the listener gets the same non-OK result that is returned.
    public d1.c_2 launchBillingFlow(Activity activity, String productId) {
        d1.c_2 result = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable on this device.");
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(productId)) {
                result = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            }
        }
        if (listener != null) {
            listener.a(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned."));
    }

    // Test hook: replaces the owned purchases (an empty list restores the unpaid state).
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        owned.clear();
        owned.addAll(purchases);
    }

    // Test hook: hands a purchase update to the listener of the last built client. With code OK the
    // purchases become owned.
    public static void deliverPurchaseUpdateForTest(int code, String message, List<Purchase> purchases) {
        if (code == BillingResponseCode.OK && purchases != null) {
            owned.addAll(purchases);
        }
        latest.listener.a(result(code, message), purchases);
    }
}
