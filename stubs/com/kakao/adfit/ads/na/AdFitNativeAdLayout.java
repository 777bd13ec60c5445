// Stand-in for Kakao AdFit's AdFitNativeAdLayout (com.kakao.adfit.ads.na; not rebuilt): the views an
// ad would be bound to. The stand-in's loads report no fill, so nothing is ever bound and no view is
// kept.
package com.kakao.adfit.ads.na;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a native ad's layout.
 */
public final class AdFitNativeAdLayout {

    private AdFitNativeAdLayout() {
    }

    /**
     * Builds an {@link AdFitNativeAdLayout} around its container.
     */
    public static final class Builder {
        /**
         * Every setter here drops its view and build gives an empty layout, while AdFit's builder
         * keeps the views so a bound ad fills them.
         */
        public Builder(AdFitNativeAdView containerView) {
        }

        public Builder setTitleView(TextView titleView) {
            return this;
        }

        public Builder setBodyView(TextView bodyView) {
            return this;
        }

        public Builder setProfileIconView(ImageView profileIconView) {
            return this;
        }

        public Builder setProfileNameView(TextView profileNameView) {
            return this;
        }

        public Builder setMediaView(AdFitMediaView mediaView) {
            return this;
        }

        public Builder setCallToActionButton(Button callToActionButton) {
            return this;
        }

        public AdFitNativeAdLayout build() {
            return new AdFitNativeAdLayout();
        }
    }
}
