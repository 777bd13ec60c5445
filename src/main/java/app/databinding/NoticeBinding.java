/*
 * Binds the home ImageView, list RecyclerView and Toolbar of R.layout.activity_notice under its
 * CoordinatorLayout root. Either inflate overload feeds the tree to bind, which checks the ids in
 * that order and throws a NullPointerException naming the first missing one.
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

public final class NoticeBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * All three fields are non-null in any constructed instance, because the constructor runs only
   * after each lookup succeeds.
   */
  public final ImageView home;

  public final RecyclerView list;

  public final Toolbar toolbar;

  private NoticeBinding(CoordinatorLayout rootView, ImageView home,
      RecyclerView list, Toolbar toolbar) {
    this.rootView = rootView;
    this.home = home;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static NoticeBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params; the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  public static NoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    // Attached here rather than by the inflater, so root stays the layout's own top view that bind
    // expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with id list that is not a RecyclerView throws ClassCastException here instead of
      // taking the missing-id path.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NoticeBinding((CoordinatorLayout) rootView, home, list, toolbar);
    }
    // For example, a layout lacking toolbar yields a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
