// Stand-in for Kakao AdFit's AdFitNativeAdLoader (com.kakao.adfit.ads.na; not rebuilt): every load
// reports no fill, at once, with no network.
package com.kakao.adfit.ads.na;

import android.content.Context;

/**
 * Loads native ads for one ad unit.
 */
public final class AdFitNativeAdLoader {

    private static final int NO_FILL = 204;

    private AdFitNativeAdLoader() {
    }

    /**
     * The context and ad unit id are ignored, which AdFit's loader uses for its requests.
     */
    public static AdFitNativeAdLoader create(Context context, String adUnitId) {
        return new AdFitNativeAdLoader();
    }

    public void loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
        listener.onAdLoadError(NO_FILL);
    }

    /**
     * Told how a load ended.
     */
    public interface AdLoadListener {
        void onAdLoaded(AdFitNativeAdBinder binder);

        void onAdLoadError(int errorCode);
    }
}
