/*
 * Caches the home image, list RecyclerView and toolbar of the activity_bookmark layout, with the
 * CoordinatorLayout root behind getRoot. inflate produces the tree and hands it to bind, which
 * performs the three lookups once and returns the binding, or throws if one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;

public final class ActivityBookmarkBinding implements ViewBinding {
    public final ImageView home;
    public final RecyclerView list;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ActivityBookmarkBinding(CoordinatorLayout rootView, ImageView home, RecyclerView list, Toolbar toolbar) {
        this.rootView = rootView;
        this.home = home;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The root is added to parent only afterwards, when
        // attachToParent is set, and that step then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookmarkBinding bind(View rootView) {
        // id holds the first id up front and is replaced in the branch that finds null. A layout
        // lacking list stops there and reports R.id.list without ever looking for toolbar.
        int id = R.id.home;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
        if (imageView != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
            if (recyclerView != null) {
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // The cast requires the inflated root to be a CoordinatorLayout.
                    return new ActivityBookmarkBinding((CoordinatorLayout) rootView, imageView, recyclerView, toolbar);
                }
                id = R.id.toolbar;
            } else {
                id = R.id.list;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
