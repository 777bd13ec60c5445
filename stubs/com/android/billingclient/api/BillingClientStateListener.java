// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api, 4.x names; not rebuilt).
package com.android.billingclient.api;

/**
 * Told how a connection attempt ended.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
