// Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient.api, 4.x names; not rebuilt).
package com.android.billingclient.api;

import java.util.List;

/**
 * Answers a purchase query.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
