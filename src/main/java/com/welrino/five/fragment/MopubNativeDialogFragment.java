/*
 * Shows one native ad for the placement id passed in the arguments, and uses an AdFit banner in
 * its place when a native request fails. onCreateView builds a MoPubNative loader with static,
 * Facebook and Pangle renderers and makes one request each time it runs. Any other native request
 * goes through refreshNativeAds, which destroys the held ads first. The 60-second timer that
 * onResume starts and onPause stops only calls a.a on each tick. onDestroy destroys every held ad
 * and the loader, and a lifecycle observer passes pause, resume and destroy on to the banner.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.welrino.five.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.a.a;

/**
 * Acts as the loader's listener for request results and as each loaded ad's listener for
 * impressions and clicks.
 */
public class MopubNativeDialogFragment extends Fragment implements
        MoPubNative.MoPubNativeNetworkListener,
        NativeAd.MoPubNativeEventListener  {

    private String placementId;

    /**
     * Replaced on each onCreateView; refreshNativeAds requests through whichever loader is
     * current.
     */
    MoPubNative mopubNative;

    AdapterHelper adapterHelper;

    /**
     * Single slot for the ad that loaded last; both the native path and the banner path clear it
     * before adding a view.
     */
    @BindView(R.id.ad_container)
    LinearLayout mllAdContainer;

    /**
     * Non-null from a native failure until the next native load, which destroys the banner and
     * resets the field.
     */
    BannerAdView bannerAdView;

    /**
     * Stored so the next failure can unregister it before registering the observer for the new
     * banner.
     */
    private LifecycleObserver bannerObserver;

    /**
     * Ads are only ever added, so each refresh grows the list; ads that are already destroyed are
     * skipped through isDestroyed.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();



    /**
     * onCreate reads the PLACEMENT_ID key with no null check on getArguments(), so the fragment
     * must be built here.
     */
    public static MopubNativeDialogFragment newInstance(String placementId){
        MopubNativeDialogFragment fragment = new MopubNativeDialogFragment();

        Bundle args = new Bundle();
        args.putString("PLACEMENT_ID", placementId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Destroys every held ad that is not destroyed yet, then asks the loader for a new one, whose
     * answer reaches onNativeLoad or onNativeFail. Any exception is caught and passed to a.h
     * instead of reaching the caller, for example the NullPointerException thrown when this runs
     * before onCreateView has created mopubNative.
     */
    public void refreshNativeAds(){
        try {

            for(NativeAd ad : nativeAds){
                if( ad != null && !ad.isDestroyed()){
                    a.a("native ad destroyed");
                    ad.destroy();
                }
            }

            // The same assets as the first request in onCreateView.
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.SPONSORED,
                    RequestParameters.NativeAdAsset.STAR_RATING);

            RequestParameters parameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
            mopubNative.makeRequest(parameters);
        }catch(Exception exception){
            a.h(exception);
        }
    }

    /**
     * Called for clicks on a native ad, because onNativeLoad registers this fragment as the ad's
     * event listener.
     */
    @Override
    public void onClick(View view) {
        a.a("onClick");

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placementId = getArguments().getString("PLACEMENT_ID");
        a.a("placement id " + placementId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of the dialog layout must be a LinearLayout for this cast.
        LinearLayout contentLayout = (LinearLayout) inflater.inflate(R.layout.fragment_mopub_native_dialog,container,false);
        ButterKnife.bind(this, contentLayout);


        adapterHelper = new AdapterHelper(getContext(), 0, 3);

        // A loader left from an earlier view is destroyed before it is replaced.
        if(mopubNative != null){
            mopubNative.destroy();
        }
        mopubNative = new MoPubNative(getContext(), placementId, MopubNativeDialogFragment.this);


        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopub_native_dialog_unit)
                .mainImageId(R.id.ad_main_image)
                .iconImageId(R.id.ad_icon_image)
                .privacyInformationIconImageId(R.id.ad_pi)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_body)
                .callToActionId(R.id.ad_cta)
                .sponsoredTextId(R.id.ad_sponsored_name)
                .build();
        // Set up a native renderer for static native ads (MoPubStaticNativeAdRenderer)
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        mopubNative.registerAdRenderer(moPubStaticNativeAdRenderer);

        // Each ad network has its own renderer and layout on the same loader, and the loader uses
        // the renderer that fits each ad.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.facebook_native_dialog_unit)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_body)
                .mediaViewId(R.id.ad_media_view)
                .adIconViewId(R.id.ad_icon_view)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.ad_advertiser_name)
                .callToActionId(R.id.ad_cta)
                .build());
        mopubNative.registerAdRenderer(facebookAdRenderer);

        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(new PangleAdViewBinder.Builder(R.layout.pangle_native_dialog_unit)
                .callToActionId(R.id.ad_cta)
                .decriptionTextId(R.id.ad_body)
                .iconImageId(R.id.ad_icon_image)
                .titleId(R.id.ad_title)
                .sourceId(R.id.ad_sponsored_name)
                .mediaViewIdId(R.id.ad_media_view)
                .build());
        // Register the renderers with the MoPubNative object
        mopubNative.registerAdRenderer(pangleAdRenderer);
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.SPONSORED,
                RequestParameters.NativeAdAsset.STAR_RATING);

        RequestParameters parameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        // The first request; its result arrives asynchronously through onNativeLoad or
        // onNativeFail.
        mopubNative.makeRequest(parameters);
        a.a("Mopub Native ad requested inside createview");

        return contentLayout;
    }

    /**
     * By this point onPause has already stopped the timer; what is left is to destroy the held ads
     * and then the loader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for(NativeAd ad : nativeAds){
            if( ad != null && !ad.isDestroyed()){
                ad.destroy();
            }
        }
        if(mopubNative != null){
            mopubNative.destroy();
        }
    }

    @Override
    public void onImpression(View view) {
        a.a("onImpression");
    }

    /**
     * Destroys any earlier banner, then inflates, wires and loads a new one. The container keeps
     * showing its old content until onAdLoaded adds the banner view.
     */
    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        a.a("onNativeFail: "+nativeErrorCode);

        if(bannerAdView != null){
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Inflated with no parent, because the view joins the container only after the banner
        // loads.
        View view = getLayoutInflater().inflate(R.layout.kakao_ad_unit, null);
        bannerAdView = view.findViewById(R.id.banner_ad_view);
        bannerAdView.setClientId(getResources().getString(R.string.kakao_home_large_middle));

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                a.a("kakao ad loaded");
                mllAdContainer.setVisibility(View.VISIBLE);
                mllAdContainer.removeAllViews();
                mllAdContainer.addView(view);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 광고 요청이 실패하면 기기에 에러 로그가 기록됩니다.
                a.g("Failed to kakao load banner :: errorCode = " + errorCode);
            }

            @Override
            public void onAdClicked() {
                a.a("kakao banner is clicked");
            }
        });


        // Each failure replaces the observer an earlier one added. It reads the bannerAdView
        // field, so the null checks cover the time after onNativeLoad has cleared it.
        if(bannerObserver != null){
            getLifecycle().removeObserver(bannerObserver);
        }
        bannerObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if(bannerAdView == null){
                    return;
                }
                bannerAdView.resume();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                if(bannerAdView == null){
                    return;
                }
                bannerAdView.pause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                if(bannerAdView == null){
                    return;
                }
                bannerAdView.destroy();
            }
        };
        getLifecycle().addObserver(bannerObserver);

        // 광고 데이터를 요청합니다.
        bannerAdView.loadAd();
    }

    /**
     * Registers for the ad's events, keeps the ad, and replaces the container content with the
     * rendered view. It also destroys any fallback banner, and the banner observer's null checks
     * then make it return early.
     */
    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        a.a("NativeAd loaded");
        nativeAd.setMoPubNativeEventListener(MopubNativeDialogFragment.this);
        synchronized (nativeAds) {
            nativeAds.add(nativeAd);
        }
        // Passing null as the view to reuse makes a fresh ad view on every load, laid out for the
        // container.
        View v = adapterHelper.getAdView(null, mllAdContainer, nativeAd,
                new ViewBinder.Builder(0).build());
        a.a("onNativeLoad: " +nativeAd.getAdUnitId());
        mllAdContainer.setVisibility(View.VISIBLE);
        mllAdContainer.removeAllViews();
        mllAdContainer.addView(v);
        if(bannerAdView != null){
            bannerAdView.destroy();
            bannerAdView = null;
        }

    }

    /**
     * Stops the timer before the superclass pause; onResume starts a new one.
     */
    @Override
    public void onPause() {
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        super.onPause();
    }

    private Disposable disposable;

    @Override
    public void onResume() {
        super.onResume();
        // Ending a timer that is still live keeps at most one running.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // The first tick comes 60 s after resume and then one every 60 s, delivered on the main
        // thread. The ticks only call a.a, so no ad is destroyed or requested from here.
        disposable = Observable.interval(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    a.a("inside Observable");
            a.a("Mopub Native ad requested inside onInterval");

        }, throwable -> {
            // An error ends the subscription until the next onResume.
            a.d(throwable,"onInterval failed");
        } );





    }
}
