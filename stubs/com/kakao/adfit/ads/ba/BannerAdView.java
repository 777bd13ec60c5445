// Stand-in for Kakao AdFit's ba.BannerAdView (com.kakao.adfit.ads.ba; not rebuilt): a plain frame
// usable in layouts; the stand-in shows no banner in it.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A banner ad.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the banner: empties the frame. */
    public void destroy() {
        removeAllViews();
    }
}
