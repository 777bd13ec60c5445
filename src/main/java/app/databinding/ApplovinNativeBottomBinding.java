/*
 * Binds the bottom native-ad container: a LinearLayout root and its content_layout child. inflate
 * hands the root to bind, which checks the child first and only then casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrino.five.R;

/**
 * Root LinearLayout of applovin_native_bottom holding content_layout, where the ad goes.
 */
public final class ApplovinNativeBottomBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    private final LinearLayout rootView;

    private ApplovinNativeBottomBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ApplovinNativeBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.applovin_native_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ApplovinNativeBottomBinding bind(View rootView) {
        // findViewById also matches rootView itself if it carries this id.
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        if (contentLayout == null) {
            // The message names content_layout literally rather than through getResourceName.
            throw new NullPointerException("Missing required view with ID: content_layout");
        }
        // A root that is not a LinearLayout throws ClassCastException here, after the child check
        // has passed.
        return new ApplovinNativeBottomBinding((LinearLayout) rootView, contentLayout);
    }
}
