// Stand-in for Play Billing's BillingClient (com.android.billingclient.api, 4.x names; not rebuilt):
// connects at once and answers unpaid: every purchase query answers OK with no purchases, unless a
// test has set some with setPurchasesForTest. Nothing touches the network.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The connection to the billing service.
 */
public class BillingClient {

    /** The kinds of products. */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** The response codes of {@link BillingResult}. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** The purchases queries answer with; none unless a test sets some. */
    private static final List<Purchase> purchasesForTest = new ArrayList<>();

    private boolean connected;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the purchases every later query answers with (call with none to clear).
     */
    public static void setPurchasesForTest(Purchase... purchases) {
        purchasesForTest.clear();
        purchasesForTest.addAll(Arrays.asList(purchases));
    }

    public void startConnection(BillingClientStateListener listener) {
        // The listener hears OK at once on the caller's thread; the Play Billing client binds to
        // the Play Store service and reports setup later, or an error if it cannot connect.
        connected = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    /** Answers at once; a client not connected answers SERVICE_DISCONNECTED with no purchases. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(purchasesForTest));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    /**
     * Builds a {@link BillingClient}.
     */
    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /** Not kept: the stand-in starts no purchase flow, so no purchase is ever updated. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
