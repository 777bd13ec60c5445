/*
 * Fetches a list of ads for this app's package name and shows the first one in a data-bound card,
 * hiding the card when the list is empty or the request fails. onCreateView inflates the binding
 * and subscribes to promoService.getAds. On the main thread, bindAds fills the text fields,
 * chooses between the image layout and the media view, and makes the whole card open the ad's link
 * when clicked.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welrino.five.data.network.model.Ad;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.databinding.AdsBinding;

public class NativeAdListFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by bindAds, so it always refers to the views of the most recent
     * inflate.
     */
    AdsBinding binding;

    private static void showLoading(Disposable d) {
    }

    private static void hideLoading() {
    }

    /**
     * Only the first ad of the list is shown and the rest are ignored; a null or empty list sets
     * the root to GONE so it takes no space.
     */
    private void bindAds(View view, List<Ad> ads) {
        if (ads != null && ads.size() > 0) {
            view.setVisibility(View.VISIBLE);
            Ad ad = ads.get(0);
            binding.title.setText(ad.getTitle());
            binding.subtitle.setText(ad.getSubtitle());
            // Description and caption follow one rule: null or zero length hides the section,
            // anything else shows it and sets the text.
            if (ad.getDescription() == null || ad.getDescription().length() == 0) {
                binding.description.setVisibility(View.GONE);
            } else {
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(ad.getDescription());
            }
            if (ad.getCaption() == null || ad.getCaption().length() == 0) {
                binding.captionLayout.setVisibility(View.GONE);
            } else {
                binding.captionLayout.setVisibility(View.VISIBLE);
                binding.caption.setText(ad.getCaption());
            }
            // Without an image URL the media URL is loaded into binding.media, center-cropped with
            // 16-pixel rounded corners. Both branches skip the disk cache, and the image branch
            // also skips the memory cache.
            if (ad.getImage() == null || ad.getImage().length() == 0) {
                binding.imageLayout.setVisibility(View.GONE);
                binding.media.setVisibility(View.VISIBLE);
                Glide.with(this).load(ad.getMedia()).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CenterCrop(), new RoundedCorners(16)).into(binding.media);
            } else {
                binding.media.setVisibility(View.GONE);
                binding.imageLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(ad.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.image);
            }
            // The listener holds this fragment and the chosen ad, so a click on any part of the
            // card starts a view intent for that ad's link.
            view.setOnClickListener(new AdClickListener(this, ad));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The throwable is dropped, so a failed fetch looks the same on screen as an empty list.
     */
    private static void hideOnError(View view, Throwable t) {
        view.setVisibility(View.GONE);
    }

    /**
     * The empty arguments Bundle makes getArguments() non-null in onCreate.
     */
    public static NativeAdListFragment newInstance() {
        NativeAdListFragment fragment = new NativeAdListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AdsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The fetch runs on the IO scheduler and binding runs on the main thread because it
        // touches views. getActivity() must be non-null here. onDestroyView disposes the request,
        // so an answer after that binds nothing.
        disposables.add(promoService.getAds(getActivity().getPackageName()).subscribeOn(Schedulers.io()).doOnSubscribe((Disposable d) -> showLoading(d)).doOnTerminate(() -> hideLoading()).observeOn(AndroidSchedulers.mainThread()).subscribe((List<Ad> ads) -> bindAds(view, ads), (Throwable t) -> hideOnError(view, t)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

}
