/*
 * Gives typed, non-null access to the responsive-reading screen's root and its chapter, home,
 * pager and title views. Both inflate overloads end in bind, which looks up the four children in
 * that order and either builds an instance or throws, naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welrino.five.R;

/**
 * Typed references to the views of activity_responsive_reading; bind throws when one is absent.
 */
public final class ActivityResponsiveReadingBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TextView chapter;

  public final ImageView home;

  public final ViewPager pager;

  public final TextView title;

  /**
   * Private, so instances come only from bind and every field is non-null.
   */
  private ActivityResponsiveReadingBinding(CoordinatorLayout rootView, TextView chapter, ImageView home, ViewPager pager, TextView title) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.home = home;
    this.pager = pager;
    this.title = title;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityResponsiveReadingBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityResponsiveReadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so addView below does the attaching. A true attachToParent with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_responsive_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityResponsiveReadingBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed. The root is then cast, so a root of another
      // type throws ClassCastException.
      return new ActivityResponsiveReadingBinding((CoordinatorLayout) rootView, chapter, home, pager, title);
    }
    // Only a break reaches here, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
