/*
 * Fetches ads for the app's package name and shows the first one in this fragment's view, or hides
 * the whole view when none come back or the request fails. ButterKnife fills the view fields in
 * onCreateView before the request subscribes. The result handler then shows the description and
 * caption only when they are non-empty, and shows either a full image or a rounded media
 * thumbnail. The subscription is kept in disposables, and a tap on the shown ad goes to an
 * AdClickListener built for that item.
 */
package com.welrino.five.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welrino.five.R;
import com.welrino.five.data.network.model.Ad;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdsFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.media)
    ImageView mMedia;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.subtitle)
    TextView mSubtitle;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.caption)
    TextView mCaption;

    @BindView(R.id.image_layout)
    LinearLayout mImageLayout;

    @BindView(R.id.caption_layout)
    LinearLayout mCaptionLayout;

    /**
     * The arguments bundle is empty; it exists so that getArguments returns a bundle rather than
     * null.
     */
    public static AdsFragment newInstance() {
        AdsFragment fragment = new AdsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ads, container, false);
        // unbinder is kept so the bindings can be released later, and the view fields are usable
        // only after this line.
        unbinder = ButterKnife.bind(this, view);

        // The request runs off the main thread. Results are observed on the main thread because
        // the handlers change views. onDestroyView disposes the request.
        disposables.add(api.getAds(getActivity().getPackageName()).subscribeOn(Schedulers.io()).doOnSubscribe(s -> {

        }).doOnTerminate(() -> {

        }).observeOn(AndroidSchedulers.mainThread()).subscribe((list) -> {
            // A null list and an empty list both count as no ad, and both hide the view.
            if (list != null && list.size() > 0) {
                view.setVisibility(View.VISIBLE);
                // Only the first ad is shown; later entries are ignored.
                Ad item = list.get(0);

                mTitle.setText(item.getTitle());
                mSubtitle.setText(item.getSubtitle());

                // Null and empty descriptions both set the field to GONE, so it takes no space in
                // the layout.
                if (item.getDescription() != null && item.getDescription().length() != 0) {
                    mDescription.setVisibility(View.VISIBLE);
                    mDescription.setText(item.getDescription());
                } else {
                    mDescription.setVisibility(View.GONE);
                }

                if (item.getCaption() != null && item.getCaption().length() != 0) {
                    mCaptionLayout.setVisibility(View.VISIBLE);
                    mCaption.setText(item.getCaption());
                } else {
                    mCaptionLayout.setVisibility(View.GONE);
                }

                // The image field picks the layout. A non-empty image shows image_layout and hides
                // mMedia. Otherwise the media URL goes into mMedia, cropped to its center with
                // corners rounded by 16 pixels. Both loads skip the memory and disk caches, so
                // each display fetches the picture again.
                if (item.getImage() != null && item.getImage().length() != 0) {
                    mMedia.setVisibility(View.GONE);
                    mImageLayout.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(item.getImage())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(mImage);
                } else {
                    mImageLayout.setVisibility(View.GONE);
                    mMedia.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(item.getMedia())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CenterCrop(), new RoundedCorners(16))
                            .into(mMedia);
                }

                // The listener gets both this fragment and the ad item that was shown.
                view.setOnClickListener(new AdClickListener(this, item));
            } else {
                view.setVisibility(View.GONE);
            }
        }, throwable -> {
            // Any error hides the view, the same as an empty list.
            view.setVisibility(View.GONE);
        }));

        return view;
    }
}
