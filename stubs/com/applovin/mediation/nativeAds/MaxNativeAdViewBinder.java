// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (com.applovin.mediation.nativeAds; not rebuilt):
// the layout of a native ad view and the ids of its parts.
package com.applovin.mediation.nativeAds;

/**
 * Which layout a native ad view inflates, and where each part of the ad goes.
 */
public class MaxNativeAdViewBinder {

    final int layoutResourceId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    /**
     * Builds a {@link MaxNativeAdViewBinder}. The part ids are not kept: the stand-in never fills
     * the parts.
     */
    public static class Builder {
        private final int layoutResourceId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResourceId);
        }
    }
}
