/*
 * Shows a native ad at the bottom of a screen, first requesting an AppLovin MAX ad for the
 * PLACEMENT_ID placement and falling back to a Kakao AdFit native ad when MAX reports a load
 * failure. onCreateView inflates the binding, creates a MAX loader whose native-ad listener and
 * revenue listener both lead back to this fragment, and loads into a newly built ad view;
 * refreshAd repeats that load. Whichever network succeeds replaces every child of contentLayout,
 * and a MAX success also unbinds the current AdFit ad. The fields kakaoLoader, kakaoBinder, maxAd
 * and maxLoader are the state shared by the callbacks and the lifecycle methods.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import app.databinding.ApplovinNativeBottomBinding;

public class NativeBottomAdFragment extends Fragment implements MaxAdRevenueListener {

    /**
     * Inner class, so its callbacks read and write the fragment's loader, ad and binder fields
     * directly; setupMaxLoader creates one for each loader.
     */
    private class NativeBottomAdListener extends MaxNativeAdListener {
        // Falls back to a Kakao AdFit native ad when the AppLovin ad fails to load
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            Logger.debug("onNativeAdLoadFailed," + error.getCode() + "," + error.getWaterfall() + "," + error.getMessage());
            // A failure arriving once the fragment is detached has no context to fall back with.
            if (getContext() == null) {
                return;
            }
            // Each MAX failure creates a new AdFit loader and overwrites the previous one. Its ad
            // unit id comes from a string resource, not from placementId.
            kakaoLoader = AdFitNativeAdLoader.create(getContext(), getResources().getString(R.string.kakao_read_native_bottom));
            // 2. 광고 요청 생성
            AdFitNativeAdRequest adRequest = new AdFitNativeAdRequest.Builder()
                    .setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_TOP)
                    .setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.NONE)
                    .build();
            kakaoLoader.loadAd(adRequest, new AdFitNativeAdLoader.AdLoadListener() {
                @Override
                public void onAdLoadError(int errorCode) {
                    Logger.debug("on ad load error " + errorCode);
                }

                @Override
                public void onAdLoaded(@NonNull AdFitNativeAdBinder binder) {
                    // A MAX ad that loaded in the meantime, or onDestroyView, nulls kakaoLoader, so
                    // this late AdFit result is dropped.
                    if (NativeBottomAdFragment.this.kakaoLoader == null) {
                        return;
                    }
                    // Even when a loader is still set, a fragment that is already DESTROYED leaves
                    // binding untouched.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    // The old AdFit ad is unbound before it is replaced, so at most one AdFit
                    // binder is bound at a time.
                    if (kakaoBinder != null) {
                        kakaoBinder.unbind();
                    }
                    binding.contentLayout.removeAllViews();
                    // contentLayout has already been cleared at this point, so a missing context
                    // here leaves the ad area empty.
                    if (getContext() == null) {
                        return;
                    }
                    LayoutInflater inflater = getLayoutInflater();
                    if (inflater == null) {
                        return;
                    }
                    // The view is inflated with a null parent, so the unit root's layout
                    // attributes are ignored and contentLayout's default layout params apply on
                    // addView.
                    View v = inflater.inflate(R.layout.kakao_native_content_unit, null);
                    binding.contentLayout.addView(v);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    // 3. 광고를 보여주기 위한 AdFitNativeAdLayout 생성
                    AdFitNativeAdLayout adLayout = new AdFitNativeAdLayout.Builder((AdFitNativeAdView) v.findViewById(R.id.containerView))
                            .setTitleView((TextView) v.findViewById(R.id.titleTextView))
                            .setProfileIconView((ImageView) v.findViewById(R.id.profileIconView))
                            .setMediaView((AdFitMediaView) v.findViewById(R.id.mediaView))
                            .build();

                    // The binder is stored before bind so that the next AdFit result, a MAX
                    // success or onDestroyView can unbind it.
                    kakaoBinder = binder;
                    kakaoBinder.bind(adLayout);
                }
            });
        }

        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
            Logger.debug("onNativeAdLoaded," + ad.getAdUnitId());
            // The previous MAX ad is destroyed through the loader before the new one is stored, so
            // only one MAX ad is held at a time.
            if (maxAd != null) {
                maxLoader.destroy(maxAd);
            }
            maxAd = ad;
            // The MAX view replaces whatever was shown, including an AdFit view, whose binder is
            // then unbound just below.
            binding.contentLayout.removeAllViews();
            binding.contentLayout.addView(nativeAdView);
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            if (kakaoBinder != null) {
                kakaoBinder.unbind();
                kakaoBinder = null;
            }
            kakaoLoader = null;
        }

        public void onNativeAdClicked(MaxAd ad) {
        }
    }

    /**
     * Binder of the AdFit ad now in contentLayout, or null; it is unbound before being replaced or
     * dropped.
     */
    private AdFitNativeAdBinder kakaoBinder;
    /**
     * Non-null only after a MAX failure and until a MAX success or onDestroyView clears it.
     */
    private AdFitNativeAdLoader kakaoLoader;
    private BannerAdView bannerAdView;
    /**
     * The MAX ad on screen, kept so it can be destroyed when a newer ad arrives or the view goes
     * away.
     */
    private MaxAd maxAd;
    private MaxNativeAdLoader maxLoader;
    private Disposable disposable;
    /**
     * Read from the PLACEMENT_ID argument in onCreate and used as the MAX ad unit id.
     */
    private String placementId;
    ApplovinNativeBottomBinding binding;
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Needs placementId from onCreate and a context, so it runs in onCreateView; both listeners
     * are set before any load so the first result reaches them.
     */
    private void setupMaxLoader() {
        maxLoader = new MaxNativeAdLoader(placementId, getContext());
        maxLoader.setRevenueListener(this);
        maxLoader.setNativeAdListener(new NativeBottomAdListener());

    }

    /**
     * Builds a new ad view for every load by mapping the bottom unit's ids to the title,
     * advertiser, icon, media and options slots; it binds no body text or call-to-action.
     */
    private MaxNativeAdView buildMaxAdView() {
        MaxNativeAdViewBinder adViewBinder = new MaxNativeAdViewBinder
                .Builder(R.layout.applovin_native_bottom_unit)
                .setTitleTextViewId(R.id.ad_title)
                .setAdvertiserTextViewId(R.id.ad_advertiser_name)
                .setIconImageViewId(R.id.ad_icon_view)
                .setMediaContentViewGroupId(R.id.ad_media_view)
                .setOptionsContentViewGroupId(R.id.ad_choices_container)
                .build();
        return new MaxNativeAdView(adViewBinder, getContext());
    }

    private void loadMaxAd() {
        maxLoader.loadAd(buildMaxAdView());
    }

    /**
     * The placement id travels in the arguments Bundle, so the framework keeps it when it
     * re-creates the fragment.
     */
    public static NativeBottomAdFragment newInstance(String placementId) {
        NativeBottomAdFragment fragment = new NativeBottomAdFragment();
        Bundle args = new Bundle();
        args.putString("PLACEMENT_ID", placementId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *  MaxAd 필요시 수동 refresh
     */
    public void refreshAd() {
        // Reloads only from MAX; the result goes through the same listener, and a failure starts a
        // new AdFit fallback. maxLoader must exist, so call it only between onCreateView and
        // onDestroyView.
        this.loadMaxAd();
    }

    /**
     * Called by MAX because setupMaxLoader registers this fragment; it only logs the ad unit and
     * the revenue.
     */
    public void onAdRevenuePaid(final MaxAd ad) {
        Logger.debug("onAdRevenuePaid:" + ad.getAdUnitId() + "," + ad.getRevenue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance, because getArguments() is null for a fragment
        // created without them.
        placementId = getArguments().getString("PLACEMENT_ID");
        Logger.debug("placement id " + placementId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = ApplovinNativeBottomBinding.inflate(inflater, container, false);
        LinearLayout v = binding.getRoot();
        // One loader per view, matching onDestroyView, which destroys it.
        this.setupMaxLoader();
        this.loadMaxAd();
        return v;
    }

    /**
     * The loader, its ad and the AdFit ad belong to this view and are freed with it; onCreateView
     * makes a new loader. A null kakaoLoader makes a still pending AdFit result return early.
     */
    @Override
    public void onDestroyView() {
        // The ad on screen is destroyed through the loader first, and then the loader itself.
        if (maxAd != null) {
            maxLoader.destroy(maxAd);
            maxAd = null;
        }
        maxLoader.destroy();
        if (kakaoBinder != null) {
            kakaoBinder.unbind();
            kakaoBinder = null;
        }
        kakaoLoader = null;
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
