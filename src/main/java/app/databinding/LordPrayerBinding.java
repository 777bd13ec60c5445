/*
 * Maps R.layout.activity_lord_prayer onto five typed fields and its CoordinatorLayout root. Both
 * inflate overloads end in bind, which looks up home, pager, title, toolbar and version in that
 * order. It throws a NullPointerException naming the first id it cannot find.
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

public final class LordPrayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found inside it.
   */
  private final CoordinatorLayout rootView;

  public final ImageView home;

  public final ViewPager pager;

  public final TextView title;

  public final Toolbar toolbar;

  /**
   * Found under R.id.version and must be a TextView; any other view class there makes bind throw
   * ClassCastException.
   */
  public final TextView version;

  private LordPrayerBinding(CoordinatorLayout rootView, ImageView home,
      ViewPager pager, TextView title, Toolbar toolbar,
      TextView version) {
    this.rootView = rootView;
    this.home = home;
    this.pager = pager;
    this.title = title;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static LordPrayerBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LordPrayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lord_prayer, parent, false);
    // Adding after inflating with false, rather than letting the inflater attach, keeps root as
    // the layout's own top view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LordPrayerBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new LordPrayerBinding((CoordinatorLayout) rootView, home, pager, title, toolbar,
          version);
    }
    // For example, if home, pager and title are found but toolbar is not, id is R.id.toolbar and
    // the message ends with ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
