// Stand-in for AppLovin MAX's MaxAdRevenueListener (com.applovin.mediation; not rebuilt).
package com.applovin.mediation;

/**
 * Told of the revenue of a shown ad; the stand-in shows none.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
