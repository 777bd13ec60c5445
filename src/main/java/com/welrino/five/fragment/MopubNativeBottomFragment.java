/*
 * Shows one native ad in ad_container, requested through MoPub for a placement id passed in the
 * arguments, and falls back to a Kakao banner when the native request fails. onCreate reads the
 * placement id and starts the MoPub SDK. onCreateView builds a MoPubNative loader with renderers
 * for the MoPub static, Facebook and Pangle layouts and makes the first request. onNativeLoad puts
 * the rendered ad in the container and drops any fallback banner, while onNativeFail builds a new
 * banner with a lifecycle observer that resumes, pauses and destroys it. Loaded ads are tracked in
 * nativeAds so that refreshAds and onDestroy can destroy them.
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
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l.a.a;

public class MopubNativeBottomFragment extends Fragment implements NativeAd.MoPubNativeEventListener, MoPubNative.MoPubNativeNetworkListener {
    /**
     * Created in onCreateView. refreshAds calls it without a null check, so a refresh before the
     * view exists ends in the catch block.
     */
    MoPubNative nativeAdLoader;
    private Disposable disposable;
    /**
     * Holds the fallback banner from a failed native request until the next load or failure, and
     * both callbacks destroy it and set it to null.
     */
    BannerAdView bannerAdView;
    /**
     * Kept so that a later failure can remove the old observer before adding a new one.
     */
    private LifecycleObserver bannerObserver;
    /**
     * After each load this holds at most one ad, because onNativeLoad clears it before adding.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();
    private String placementId;
    /**
     * onNativeLoad uses this to turn a loaded ad into a view. It is built in onCreateView before
     * the request is made.
     */
    AdapterHelper adapterHelper;

    @BindView(R.id.ad_container)
    LinearLayout mllAdContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null when the fragment was not created through newInstance, and this
        // line would then throw. The id is null if the key is absent.
        placementId = getArguments().getString("PLACEMENT_ID");
        a.a("placement id " + placementId);

        Map<String, String> mediatedNetworkConfiguration = new HashMap<>();
        // The same native_banner flag reaches the Facebook adapter twice: as SDK configuration
        // here and as a local extra on the loader in onCreateView.
        mediatedNetworkConfiguration.put("native_banner", "true");

        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_read_bottom));
        configBuilder.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), mediatedNetworkConfiguration);
        configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);

        SdkConfiguration sdkConfiguration = configBuilder.build();
        // Initialization starts each time a fragment is created, and the request in onCreateView
        // does not wait for onInitializationFinished.
        MoPub.initializeSdk(getContext(), sdkConfiguration, createSdkInitListener());
    }

    private SdkInitializationListener createSdkInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                a.a("Mopub onInitializationFinished");
            }
        };
    }

    public static MopubNativeBottomFragment newInstance(String placementId) {
        MopubNativeBottomFragment fragment = new MopubNativeBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID", placementId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Destroys any tracked ads that are still live, then makes a new request with six assets; the
     * first request in onCreateView also asks for STAR_RATING. Any exception, including one from a
     * null loader, is caught and passed to a.h.
     */
    public void refreshAds() {
        try {
            a.a("refresh ad");
            for (NativeAd nativeAd : nativeAds) {
                // The isDestroyed check keeps an ad from being destroyed twice, and the list
                // entries stay in place until the next load clears them.
                if (nativeAd != null && !nativeAd.isDestroyed()) {
                    a.a("native ad destroyed");
                    nativeAd.destroy();
                }
            }

            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.SPONSORED
            );

            RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
            nativeAdLoader.makeRequest(requestParameters);
        } catch (Exception e) {
            a.h(e);
        }
    }

    @Override
    public void onClick(View view) {
        a.a("onClick");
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_mopub_native_bottom, container, false);
        ButterKnife.bind(this, layout);

        adapterHelper = new AdapterHelper(getContext(), 0, 3);
        // A loader left from an earlier view is destroyed before it is replaced.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        // The fragment is passed as the network listener, so load results reach onNativeLoad and
        // failures reach onNativeFail.
        nativeAdLoader = new MoPubNative(getContext(), placementId, this);

        // This binder maps MoPub's own native ads onto mopub_native_bottom_unit. The Facebook and
        // Pangle renderers below do the same for their own layouts, and all three are registered
        // on one loader.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopub_native_bottom_unit)
                .mainImageId(R.id.ad_main_image)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_body)
                .privacyInformationIconImageId(R.id.ad_pi)
                .build();

        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        nativeAdLoader.registerAdRenderer(moPubStaticNativeAdRenderer);

        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.facebook_native_bottom_unit)
                .adIconViewId(R.id.ad_icon_view)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_body)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .build());

        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("native_banner", true);

        // The extras are set before the request below, so that request carries the native_banner
        // flag.
        nativeAdLoader.setLocalExtras(localExtras);
        nativeAdLoader.registerAdRenderer(facebookAdRenderer);

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(new PangleAdViewBinder.Builder(R.layout.pangle_native_bottom_unit)
                .mediaViewIdId(R.id.ad_media_view)
                .titleId(R.id.ad_title)
                .decriptionTextId(R.id.ad_body)
                .build());

        nativeAdLoader.registerAdRenderer(pangleAdRenderer);

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.SPONSORED,
                RequestParameters.NativeAdAsset.STAR_RATING
        );

        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
        // The request is made only after adapterHelper and the bound mllAdContainer exist, which
        // onNativeLoad needs.
        nativeAdLoader.makeRequest(requestParameters);

        a.a("Mopub Native ad requested inside createview");

        return layout;
    }

    @Override
    public void onImpression(View view) {
        a.a("onImpression");
    }

    @Override
    public void onNativeLoad(final NativeAd nativeAd) {
        a.a("NativeAd loaded");
        // Registering the fragment sends this ad's impression and click events to onImpression and
        // onClick.
        nativeAd.setMoPubNativeEventListener(this);

        // Clearing before the add leaves only the newest ad for refreshAds and onDestroy to
        // destroy.
        this.nativeAds.clear();
        synchronized (nativeAds) {
            this.nativeAds.add(nativeAd);
        }


        final View mainView = adapterHelper.getAdView(null, mllAdContainer, nativeAd, new ViewBinder.Builder(0).build());

        a.a("onNativeLoad: " + nativeAd.getAdUnitId());
        mllAdContainer.setVisibility(View.VISIBLE);
        // The old children are removed first, so the container ends with a single view whether it
        // held an earlier ad or a Kakao banner.
        mllAdContainer.removeAllViews();
        mllAdContainer.addView(mainView);


        // A loaded native ad takes the place of the fallback banner, which is destroyed. Its
        // observer stays registered, but it now finds bannerAdView null and returns.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        a.a("onNativeFail: " + errorCode.getIntCode() + "," + errorCode.name() + "," + errorCode.toString());


        // A banner from an earlier failure is destroyed before a new one is inflated, so only one
        // banner is alive at a time.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Fall back to a Kakao banner when the MoPub native request fails
        final View kakaoView = getLayoutInflater().inflate(R.layout.kakao_ad_unit, null);
        // The inflated layout has no parent until onAdLoaded adds it to the container.
        bannerAdView = kakaoView.findViewById(R.id.banner_ad_view);

        bannerAdView.setClientId(getResources().getString(R.string.kakao_read_medium_bottom));
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                a.a("kakao ad loaded");
                // The container is cleared and shown only when the banner has loaded; if loading
                // fails, the container stays as it was.
                mllAdContainer.setVisibility(View.VISIBLE);
                mllAdContainer.removeAllViews();
                mllAdContainer.addView(kakaoView);
            }

            @Override
            public void onAdFailed(int errorCode) {
                a.g("Failed to kakao load banner :: errorCode = " + errorCode);
            }

            @Override
            public void onAdClicked() {
                a.a("kakao banner is clicked");
            }
        });
        // Each failure replaces the observer an earlier one added. It reads the current
        // bannerAdView field, so it acts on the newest banner.
        if (bannerObserver != null) {
            getLifecycle().removeObserver(bannerObserver);
        }
        bannerObserver = new LifecycleObserver() {
            // Each handler reads the bannerAdView field when the event arrives and returns early
            // when it is null, which is the case after a native ad loads.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.resume();

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.pause();

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.destroy();
            }
        };
        getLifecycle().addObserver(bannerObserver);
        // loadAd is called last, after the client id, listener and observer are in place, so a
        // load result and lifecycle events find them set.
        bannerAdView.loadAd();
    }

    @Override
    public void onDestroy() {
        // Every tracked ad that is not yet destroyed is destroyed, and then the loader; the
        // observer's ON_DESTROY handler destroys any banner.
        super.onDestroy();

        for (final NativeAd nativeAd : nativeAds) {
            if (nativeAd != null && !nativeAd.isDestroyed()) {
                nativeAd.destroy();
            }
        }

        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }
}
