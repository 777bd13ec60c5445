// Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds; not rebuilt):
// every load reports no fill, at once, with no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

/**
 * Loads native ads for one ad unit.
 */
public class MaxNativeAdLoader {

    private static final int NO_FILL = 204;

    private final String adUnitId;
    @Nullable private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /** Not kept: no ad is ever shown, so no revenue is paid. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        // The failure arrives synchronously, inside loadAd on the caller's thread; the real loader
        // requests an ad over the network and calls back later.
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                @Override
                public int getCode() {
                    return NO_FILL;
                }

                @Override
                public String getMessage() {
                    return "No fill";
                }

                @Nullable
                @Override
                public MaxAdWaterfallInfo getWaterfall() {
                    return null;
                }
            });
        }
    }

    /** Nothing to free: the stand-in loads no ad. */
    public void destroy(MaxAd ad) {
    }

    /** Frees the loader: its listener is dropped, so later loads report to no one. */
    public void destroy() {
        nativeAdListener = null;
    }
}
