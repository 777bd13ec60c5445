// Stand-in for Kakao AdFit's AdFitNativeAdRequest (com.kakao.adfit.ads.na; not rebuilt). The
// stand-in fills no request, so its options are not kept.
package com.kakao.adfit.ads.na;

/**
 * What a native ad load asks for.
 */
public final class AdFitNativeAdRequest {

    private AdFitNativeAdRequest() {
    }

    /**
     * Builds an {@link AdFitNativeAdRequest}.
     */
    public static final class Builder {

        public Builder setAdInfoIconPosition(AdFitAdInfoIconPosition adInfoIconPosition) {
            return this;
        }

        public Builder setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy videoAutoPlayPolicy) {
            return this;
        }

        public AdFitNativeAdRequest build() {
            return new AdFitNativeAdRequest();
        }
    }
}
