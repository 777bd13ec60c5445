// Stand-in for AppLovin MAX's MaxNativeAdListener (com.applovin.mediation.nativeAds; not rebuilt).
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Told how a native ad load ended; every method does nothing unless overridden.
 */
public class MaxNativeAdListener {

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
