/*
 * Caches the views of the activity_denarion layout: the danarii and inviteFriend text views, the
 * home image, the list RecyclerView and the toolbar. The CoordinatorLayout root is kept for
 * getRoot. Both inflate overloads funnel into bind, which resolves each child once and throws,
 * naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;

public final class ActivityDenarionBinding implements ViewBinding {
    public final TextView danarii;
    public final ImageView home;
    public final TextView inviteFriend;
    public final RecyclerView list;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ActivityDenarionBinding(CoordinatorLayout rootView, TextView danarii, ImageView home, TextView inviteFriend, RecyclerView list, Toolbar toolbar) {
        this.rootView = rootView;
        this.danarii = danarii;
        this.home = home;
        this.inviteFriend = inviteFriend;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root comes back detached, with no parent
     * layout params.
     */
    public static ActivityDenarionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDenarionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The addView below does so only on request, and so
        // needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_denarion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDenarionBinding bind(View rootView) {
        // Lookup order is danarii, home, invite_friend, list, toolbar. id starts as danarii, and
        // each else swaps in the id that failed. If invite_friend is missing, danarii and home
        // pass, id becomes R.id.invite_friend, and list and toolbar are never looked up.
        int id = R.id.danarii;
        TextView danarii = (TextView) ViewBindings.findChildViewById(rootView, R.id.danarii);
        if (danarii != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
            if (imageView != null) {
                TextView inviteFriend = (TextView) ViewBindings.findChildViewById(rootView, R.id.invite_friend);
                if (inviteFriend != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                    if (recyclerView != null) {
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            return new ActivityDenarionBinding((CoordinatorLayout) rootView, danarii, imageView, inviteFriend, recyclerView, toolbar);
                        }
                        id = R.id.toolbar;
                    } else {
                        id = R.id.list;
                    }
                } else {
                    id = R.id.invite_friend;
                }
            } else {
                id = R.id.home;
            }
        }
        // The resource name gives the message a readable view name instead of a raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
