/*
 * Caches the views of the activity_disciples layout: the dots and indicator LinearLayouts, the
 * home image, the ViewPager and the toolbar, with the CoordinatorLayout root kept for getRoot.
 * inflate builds the tree and delegates to bind. bind does every lookup a single time and either
 * wraps the results or throws for the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welrino.five.R;

public final class ActivityDisciplesBinding implements ViewBinding {
    public final LinearLayout dots;
    public final ImageView home;
    public final LinearLayout indicator;
    public final ViewPager pager;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ActivityDisciplesBinding(CoordinatorLayout rootView, LinearLayout dots, ImageView home, LinearLayout indicator, ViewPager pager, Toolbar toolbar) {
        this.rootView = rootView;
        this.dots = dots;
        this.home = home;
        this.indicator = indicator;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDisciplesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent, when given, is consulted only for layout params during inflation. Attaching is a
     * separate addView step that runs when attachToParent is true and then requires a non-null
     * parent.
     */
    public static ActivityDisciplesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_disciples, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDisciplesBinding bind(View rootView) {
        // Children are checked in the order dots, home, indicator, pager, toolbar. id is preset to
        // dots, so a first miss needs no branch, and every later miss overwrites it. With pager
        // absent, the method reports R.id.pager and skips toolbar.
        int id = R.id.dots;
        LinearLayout dots = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dots);
        if (dots != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
            if (imageView != null) {
                LinearLayout indicator = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.indicator);
                if (indicator != null) {
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
                    if (viewPager != null) {
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // All five views are present here. Casting the root requires it to be
                            // a CoordinatorLayout.
                            return new ActivityDisciplesBinding((CoordinatorLayout) rootView, dots, imageView, indicator, viewPager, toolbar);
                        }
                        id = R.id.toolbar;
                    } else {
                        id = R.id.pager;
                    }
                } else {
                    id = R.id.indicator;
                }
            } else {
                id = R.id.home;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
