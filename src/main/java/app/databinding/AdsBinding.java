/*
 * Collects the promo card's title, subtitle, description, caption, layout containers and images
 * into one object. Unlike the checked bindings, bind validates nothing: it copies whatever
 * findViewById returns, so a caller must handle null fields itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrino.five.R;

/**
 * Views of fragment_ads, the promo card shown by NativeAdListFragment.
 */
public final class AdsBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final TextView caption;
    public final LinearLayout captionLayout;
    public final LinearLayout imageLayout;
    public final ImageView image;
    public final ImageView media;

    private AdsBinding(View rootView, TextView title, TextView subtitle, TextView description, TextView caption,
            LinearLayout captionLayout, LinearLayout imageLayout, ImageView image, ImageView media) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.caption = caption;
        this.captionLayout = captionLayout;
        this.imageLayout = imageLayout;
        this.image = image;
        this.media = media;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Only this three-argument inflate exists, so callers always state a parent choice. A true
     * attachToParent with a null parent throws at addView.
     */
    public static AdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent give layout params while the root stays detached until
        // addView.
        View root = inflater.inflate(R.layout.fragment_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsBinding bind(View rootView) {
        // No null check follows, so an id absent from the layout leaves that field null instead of
        // failing. Each cast throws ClassCastException if the view has another type.
        return new AdsBinding(rootView,
                (TextView) rootView.findViewById(R.id.title),
                (TextView) rootView.findViewById(R.id.subtitle),
                (TextView) rootView.findViewById(R.id.description),
                (TextView) rootView.findViewById(R.id.caption),
                (LinearLayout) rootView.findViewById(R.id.caption_layout),
                (LinearLayout) rootView.findViewById(R.id.image_layout),
                (ImageView) rootView.findViewById(R.id.image),
                (ImageView) rootView.findViewById(R.id.media));
    }
}
