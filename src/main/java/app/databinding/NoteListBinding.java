/*
 * Binds R.layout.activity_note_list into a home ImageView, a list RecyclerView and a Toolbar under
 * a CoordinatorLayout root. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the first of the three ids it cannot find.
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

public final class NoteListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageView home;

  public final RecyclerView list;

  public final Toolbar toolbar;

  /**
   * Private; bind builds an instance only after all three lookups return non-null views.
   */
  private NoteListBinding(CoordinatorLayout rootView, ImageView home,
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

  public static NoteListBinding inflate(LayoutInflater inflater) {
    // Null parent and no attachment: the caller adds the returned root and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  public static NoteListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    // Attaching after inflation, instead of through the inflater, keeps root as the layout's top
    // view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoteListBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new NoteListBinding((CoordinatorLayout) rootView, home, list, toolbar);
    }
    // The name comes from the last id assigned before the break, giving ":id/list" at the end of
    // the message if home was found and list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
