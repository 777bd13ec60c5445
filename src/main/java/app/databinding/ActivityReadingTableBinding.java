/*
 * Gives typed, non-null access to the reading-table screen's root, list and translation views.
 * Both inflate overloads end in bind, which finds each child once and either builds an instance or
 * throws, naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;

/**
 * Typed references to the views of activity_reading_table; bind throws when one is absent.
 */
public final class ActivityReadingTableBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView list;

  public final TextView translation;

  /**
   * Private, so every instance comes from bind and no field is ever null.
   */
  private ActivityReadingTableBinding(CoordinatorLayout rootView, RecyclerView list, TextView translation) {
    this.rootView = rootView;
    this.list = list;
    this.translation = translation;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityReadingTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReadingTableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // addView does the attaching. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_reading_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReadingTableBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.translation;
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityReadingTableBinding((CoordinatorLayout) rootView, list, translation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
