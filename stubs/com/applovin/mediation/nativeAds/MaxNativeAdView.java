// Stand-in for AppLovin MAX's MaxNativeAdView (com.applovin.mediation.nativeAds; not rebuilt): a
// frame holding the binder's layout, inflated.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The view a native ad is shown in.
 */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }
}
