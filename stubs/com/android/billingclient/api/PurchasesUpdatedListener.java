// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api, 4.x names; not rebuilt).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Told of purchases made or changed.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
