/*
 * Shows one native ad inside binding.layout. When the view is created it builds an AppLovin MAX
 * loader for the placement id taken from the arguments and requests an ad. A loaded MAX ad
 * replaces whatever is shown and discards any AdFit ad. A MAX failure starts a Kakao AdFit native
 * request whose result is bound into an inflated layout. The fields maxAd, adFitLoader and
 * adFitBinder record which ad is current, so each new ad frees the old one and onDestroyView frees
 * them all. The fragment must come from newInstance, and initMaxLoader must run before loadMaxAd
 * or reloadAd.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition;
import com.kakao.adfit.ads.na.AdFitMediaView;
import com.kakao.adfit.ads.na.AdFitNativeAdBinder;
import com.kakao.adfit.ads.na.AdFitNativeAdLayout;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;
import com.kakao.adfit.ads.na.AdFitNativeAdView;
import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy;
import com.welrino.five.R;

import app.databinding.FragmentApplovinNativeDialogBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

public class NativeAdFragment extends Fragment implements MaxAdRevenueListener {

  /**
   * Set in onCreateView. Both ad callbacks write their views into binding.layout.
   */
  FragmentApplovinNativeDialogBinding binding;

  private String placementId;

  private Disposable disposable;

  protected CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Rebuilt in each onCreateView and destroyed in onDestroyView, so it only serves the current
   * view.
   */
  private MaxNativeAdLoader maxLoader;
  private BannerAdView bannerAdView;
  /**
   * The MAX ad now on screen. It is destroyed through maxLoader when replaced or when the view
   * goes.
   */
  private MaxAd maxAd;
  /**
   * Non-null while an AdFit fallback may still show. Setting it to null makes a pending AdFit
   * onAdLoaded leave the layout alone.
   */
  private AdFitNativeAdLoader adFitLoader;
  /**
   * The AdFit ad bound into the layout. It is unbound before anything replaces it.
   */
  private AdFitNativeAdBinder adFitBinder;

  /**
   * Needs a context, so it is called from onCreateView rather than the constructor. The fragment
   * itself receives revenue events.
   */
  private void initMaxLoader() {
    maxLoader = new MaxNativeAdLoader(placementId, getContext());
    maxLoader.setRevenueListener(this);
    maxLoader.setNativeAdListener(new NativeAdListener());
  }

  private class NativeAdListener extends MaxNativeAdListener {

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

      Logger.debug("onNativeAdLoaded," + ad.getAdUnitId());
      // Only one MAX ad is kept, so the previous one is destroyed before the new one is stored.
      if (maxAd != null) {
        maxLoader.destroy(maxAd);
      }
      maxAd = ad;
      // Clears whichever ad was shown before, MAX or AdFit, so only the new view remains.
      binding.layout.removeAllViews();
      binding.layout.addView(nativeAdView);
      binding.layout.setVisibility(View.VISIBLE);
      if (bannerAdView != null) {
        bannerAdView.destroy();
        bannerAdView = null;
      }
      if (adFitBinder != null) {
        adFitBinder.unbind();
        adFitBinder = null;
      }
      // A still pending AdFit load then finds adFitLoader null and returns, so a late fallback
      // cannot cover this MAX ad.
      adFitLoader = null;
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

      Logger.debug("onNativeAdLoadFailed," + error.getCode() + "," + error.getWaterfall() + "," + error
          .getMessage());
      // A failure arriving once the fragment is detached has no context to fall back with.
      if (getContext() == null) {
        return;
      }
      // Fall back to a Kakao AdFit native ad
      adFitLoader = AdFitNativeAdLoader.create(getContext(),
          getResources().getString(R.string.kakao_home_native_dialog));
      // Places the AdFit info icon at the top right and turns off video autoplay.
      AdFitNativeAdRequest adRequest = new AdFitNativeAdRequest.Builder().setAdInfoIconPosition(
          AdFitAdInfoIconPosition.RIGHT_TOP).setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.NONE)
          .build();
      adFitLoader.loadAd(adRequest, new AdFitNativeAdLoader.AdLoadListener() {
        @Override
        public void onAdLoadError(int errorCode) {
          // The error is only logged. The layout keeps its current content, which after a MAX
          // failure may be empty.
          Logger.debug("on ad load error " + errorCode);
        }

        @Override
        public void onAdLoaded(AdFitNativeAdBinder binder) {
          // This callback can arrive after a MAX ad has replaced the fallback or the view is gone
          // (adFitLoader cleared) or after the fragment is destroyed; in all cases the layout is
          // left untouched.
          if (adFitLoader == null || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
          }
          // Unbinds an AdFit ad already shown before the new one takes its place.
          if (adFitBinder != null) {
            adFitBinder.unbind();
          }
          binding.layout.removeAllViews();
          if (getContext() != null) {
            final LayoutInflater inflater = getLayoutInflater();
            if (inflater != null) {
              // Inflated with no parent, so the layout params come from addView rather than the
              // XML root.
              View adLayout = inflater.inflate(R.layout.kakao_native_dialog_unit, null);
              binding.layout.addView(adLayout);
              binding.layout.setVisibility(View.VISIBLE);
              // The casts require each id in kakao_native_dialog_unit to be of the matching view
              // type, otherwise they throw ClassCastException.
              final AdFitNativeAdLayout adFitNativeAdLayout
                  = new AdFitNativeAdLayout.Builder((AdFitNativeAdView) adLayout.findViewById(R.id.containerView))
                  .setTitleView((TextView) adLayout.findViewById(R.id.titleTextView))
                  .setBodyView((TextView) adLayout.findViewById(R.id.ad_body))
                  .setProfileIconView((ImageView) adLayout.findViewById(R.id.profileIconView))
                  .setProfileNameView(
                      (TextView) adLayout.findViewById(R.id.profileNameTextView))
                  .setMediaView((AdFitMediaView) adLayout.findViewById(R.id.mediaView))
                  .setCallToActionButton((Button) adLayout.findViewById(R.id.callToActionButton))
                  .build();
              // Stored before binding so a later MAX ad or onDestroyView can unbind it.
              adFitBinder = binder;
              binder.bind(adFitNativeAdLayout);
            }
          }
        }
      });
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
    }
  }

  /**
   * Builds a fresh template view for each load, mapping the ids of applovin_native_dialog_unit to
   * the ad's title, body, advertiser, icon, media, choices and call-to-action slots.
   */
  private MaxNativeAdView createMaxAdView() {
    final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(
        R.layout.applovin_native_dialog_unit)
        .setTitleTextViewId(R.id.ad_title)
        .setBodyTextViewId(R.id.ad_body)
        .setAdvertiserTextViewId(R.id.ad_advertiser_name)
        .setIconImageViewId(R.id.ad_icon_view)
        .setMediaContentViewGroupId(R.id.ad_media_view)
        .setOptionsContentViewGroupId(R.id.ad_choices_container)
        .setCallToActionButtonId(R.id.ad_cta)
        .build();
    return new MaxNativeAdView(binder, getContext());
  }

  private void loadMaxAd() {
    // Returns at once. The result arrives later through NativeAdListener.
    maxLoader.loadAd(createMaxAdView());
  }

  /**
   * onCreate reads the id back under the same PLACEMENT_ID key. A fragment built without this has
   * no arguments, and onCreate would fail.
   */
  public static NativeAdFragment newInstance(String id) {
    NativeAdFragment fragment = new NativeAdFragment();
    final Bundle args = new Bundle();
    args.putString("PLACEMENT_ID", id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Valid only between onCreateView and onDestroyView, while maxLoader exists and has not been
   * destroyed.
   */
  public void reloadAd() {
    loadMaxAd();
  }

  @Override
  public void onAdRevenuePaid(final MaxAd ad) {
    Logger.debug("onAdRevenuePaid:" + ad.getAdUnitId() + "," + ad.getRevenue());
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    final Bundle args = getArguments();
    placementId = args.getString("PLACEMENT_ID");
    Logger.debug("placement id " + placementId);
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    // Not attached to the container, because the fragment manager adds the returned root itself.
    binding = FragmentApplovinNativeDialogBinding.inflate(inflater, container, false);
    initMaxLoader();
    loadMaxAd();
    return binding.getRoot();
  }

  /**
   * The loader, its ad and the AdFit ad belong to this view and are freed with it; onCreateView
   * makes a new loader. Clearing adFitLoader makes a still pending AdFit onAdLoaded return early.
   */
  @Override
  public void onDestroyView() {
    if (maxAd != null) {
      // The ad is released through the loader before the loader itself is destroyed.
      maxLoader.destroy(maxAd);
      maxAd = null;
    }
    maxLoader.destroy();
    if (adFitBinder != null) {
      adFitBinder.unbind();
      adFitBinder = null;
    }
    adFitLoader = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {

    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
