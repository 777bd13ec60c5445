/*
 * Receives the result of an AdFit native ad request and shows the ad inside a LinearLayout
 * supplied by the verse adapter. On success it releases any ad already bound, replaces the
 * layout's content with a freshly inflated content unit, builds an AdFit layout from that unit's
 * views and binds the new ad. The new binder is then stored on the adapter, so the next successful
 * load can release it. Load errors are only logged with their code.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.kakao.adfit.ads.na.AdFitMediaView;
import com.kakao.adfit.ads.na.AdFitNativeAdBinder;
import com.kakao.adfit.ads.na.AdFitNativeAdLayout;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdView;

import logging.Logger;

class NativeAdLoadListener implements AdFitNativeAdLoader.AdLoadListener {

    final ReadActivity.VerseAdapter adapter;
    final LinearLayout layout;

    NativeAdLoadListener(ReadActivity.VerseAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onAdLoadError(int errorCode) {
        Logger.debug("on ad load error " + errorCode);
    }

    @Override
    public void onAdLoaded(AdFitNativeAdBinder adFitNativeAdBinder) {

        // When the adapter has no loader set, the result is ignored and the layout is left as it
        // was.
        if (adapter.adLoader == null) {
            return;
        }

        // A destroyed activity gets no new views and no new binding, so inflating through its
        // layout inflater is skipped.
        if (adapter.activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {

            // The previously bound ad is unbound before its views are removed, so it is not left
            // attached to views that are about to be discarded.
            if (adapter.adBinder != null) adapter.adBinder.unbind();

            // Clearing the layout first keeps exactly one content unit in it, however many times
            // an ad loads.
            layout.removeAllViews();

            // Inflating with a null parent means the root's XML layout params are not resolved
            // against the container before addView.
            View adContentUnit = adapter.activity.getLayoutInflater().inflate(R.layout.kakao_native_content_unit, null);
            layout.addView(adContentUnit);
            layout.setVisibility(View.VISIBLE);

            // Each cast must match the view class declared in the content unit layout; otherwise
            // it throws ClassCastException.
            AdFitNativeAdLayout adLayout = new AdFitNativeAdLayout.Builder((AdFitNativeAdView) adContentUnit.findViewById(R.id.containerView))
                    .setTitleView((TextView) adContentUnit.findViewById(R.id.titleTextView))
                    .setProfileIconView((ImageView) adContentUnit.findViewById(R.id.profileIconView))
                    .setMediaView((AdFitMediaView) adContentUnit.findViewById(R.id.mediaView))
                    .build();

            // The binder is stored before bind, so a later load finds it and unbinds it.
            adapter.adBinder = adFitNativeAdBinder;
            adFitNativeAdBinder.bind(adLayout);
        }
    }
}
