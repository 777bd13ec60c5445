// Stand-in for Kakao AdFit's ba.BannerAdView (com.kakao.adfit.ads.ba; not rebuilt): a plain frame;
// the stand-in shows no banner in it.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner ad.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context) {
        super(context);
    }

    /** Frees the banner: empties the frame. */
    public void destroy() {
        removeAllViews();
    }
}
