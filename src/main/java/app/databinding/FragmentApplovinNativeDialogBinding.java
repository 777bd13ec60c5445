/*
 * Wraps the fragment_applovin_native_dialog layout, whose root is itself the LinearLayout exposed
 * as layout, so rootView and layout refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrino.five.R;

public final class FragmentApplovinNativeDialogBinding implements ViewBinding {
    public final LinearLayout layout;
    private final LinearLayout rootView;

    private FragmentApplovinNativeDialogBinding(LinearLayout rootView, LinearLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentApplovinNativeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This is the only inflate form. Attaching through addView when attachToParent is true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_applovin_native_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentApplovinNativeDialogBinding bind(View rootView) {
        // With no children to resolve, the only checks are this null test and the cast, which
        // throws ClassCastException for a root that is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) rootView;
        return new FragmentApplovinNativeDialogBinding(linearLayout, linearLayout);
    }
}
