/*
 * Caches the views of the activity_apostles_creed layout so the activity reaches the home image,
 * pager, title, toolbar and version text without repeated lookups. Either inflate overload builds
 * the tree and passes it to bind, or a caller hands an already inflated root straight to bind.
 * bind resolves each child once and throws if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welrino.five.R;

public final class ActivityApostlesCreedBinding implements ViewBinding {
    public final ImageView home;
    public final ViewPager pager;
    private final CoordinatorLayout rootView;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView version;

    private ActivityApostlesCreedBinding(CoordinatorLayout rootView, ImageView home, ViewPager pager, TextView title, Toolbar toolbar, TextView version) {
        this.rootView = rootView;
        this.home = home;
        this.pager = pager;
        this.title = title;
        this.toolbar = toolbar;
        this.version = version;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the returned root is attached to nothing and carries no parent
     * layout params.
     */
    public static ActivityApostlesCreedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityApostlesCreedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while parent still supplies
        // layout params. Attachment happens explicitly below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_apostles_creed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityApostlesCreedBinding bind(View rootView) {
        // id begins as the first view looked up, and each else branch overwrites it with the view
        // that came back null, so exactly one id reaches the error. A layout missing only toolbar
        // passes home, pager and title, then sets id to R.id.toolbar.
        int id = R.id.home;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
        if (imageView != null) {
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
            if (viewPager != null) {
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        TextView version = (TextView) ViewBindings.findChildViewById(rootView, R.id.version);
                        if (version != null) {
                            return new ActivityApostlesCreedBinding((CoordinatorLayout) rootView, imageView, viewPager, title, toolbar, version);
                        } else {
                            id = R.id.version;
                        }
                    } else {
                        id = R.id.toolbar;
                    }
                } else {
                    id = R.id.title;
                }
            } else {
                id = R.id.pager;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
