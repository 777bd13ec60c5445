/*
 * Shows one Kakao AdFit banner whose client id comes from the PLACEMENT_ID argument. onCreate
 * reads that id; onCreateView inflates the layout, gives the banner the id and a listener that
 * only logs load, failure and click events, ties the banner's pause, resume and destroy to the
 * view's lifecycle events, and then starts the load. The banner lives in the bannerAdView field,
 * which each onCreateView overwrites with the banner of the new view.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.welrino.five.R;

import io.reactivex.disposables.CompositeDisposable;

import util.Logger;

public class KakaoNativeBottomFragment extends Fragment {

    private String placementId;
    BannerAdView bannerAdView;
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; if
        // PLACEMENT_ID is missing, Bundle.getString gives null and the banner gets a null client
        // id.
        placementId = getArguments().getString("PLACEMENT_ID");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout; attachToRoot is false because
        // the fragment manager adds the returned view to the container itself.
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_kakao_native_bottom, container, false);
        bannerAdView = v.findViewById(R.id.banner_ad_view);
        bannerAdView.setClientId(placementId);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.d("ad loaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                Logger.j("Failed to kakao load banner :: errorCode = " + errorCode);
            }

            @Override
            public void onAdClicked() {
                Logger.d("kakao banner is clicked");
            }
        });
        // This observes the view's lifecycle, so each view's banner is destroyed with that view and
        // the observer goes with it.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Each handler reads the field when the event fires, and a null field turns the
                // event into a no-op.
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.destroy();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.pause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (bannerAdView == null) {
                    return;
                }
                bannerAdView.resume();
            }
        });
        // Called last, once the client id, listener and lifecycle observer are set, so every load
        // callback reaches the logging listener.
        bannerAdView.loadAd();
        return v;
    }
}
