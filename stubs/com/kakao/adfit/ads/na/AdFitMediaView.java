// Stand-in for Kakao AdFit's AdFitMediaView (com.kakao.adfit.ads.na; not rebuilt): a plain frame usable in
// layouts. The stand-in's loads report no fill, so nothing is ever shown in it.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The frame a native ad's image or video is shown in.
 */
public class AdFitMediaView extends FrameLayout {

    public AdFitMediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
