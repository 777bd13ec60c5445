/*
 * Gives typed access to the search screen's root plus its cancel icon, found label, result list
 * and search field. Both inflate overloads funnel into bind, which checks cancel, found, list and
 * search in that order and throws with the resource name of the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;

/**
 * Typed references to the views of activity_search; no instance exists unless all four views
 * were found.
 */
public final class ActivitySearchBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageView cancel;

  public final TextView found;

  public final RecyclerView list;

  public final EditText search;

  private ActivitySearchBinding(CoordinatorLayout rootView, ImageView cancel, TextView found, RecyclerView list, EditText search) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.found = found;
    this.list = list;
    this.search = search;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.found;
      TextView found = ViewBindings.findChildViewById(rootView, id);
      if (found == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, cancel, found, list, search);
    }
    // The block ends in a return, so execution gets here only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
