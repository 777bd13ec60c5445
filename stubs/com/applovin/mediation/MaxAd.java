// Stand-in for AppLovin MAX's MaxAd (com.applovin.mediation; not rebuilt): a type only, as the
// stand-in's loads report no fill and never produce an ad.
package com.applovin.mediation;

/**
 * A loaded ad.
 */
public interface MaxAd {
    String getAdUnitId();

    double getRevenue();
}
