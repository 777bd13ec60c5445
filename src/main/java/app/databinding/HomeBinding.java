/*
 * Turns the view tree of R.layout.activity_home into one object whose public final fields hold its
 * named children. Callers either call inflate, which builds the tree and may add it to a parent,
 * or call bind on a tree they already have. Both paths end in bind, which looks up each child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find, so an
 * instance never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrino.five.R;
import com.welrino.five.ui.FiveViewPager;

public final class HomeBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the view passed to bind, not any parent given to
   * inflate.
   */
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null, because bind constructs only
   * after every lookup succeeds.
   */
  public final LinearLayout dialog;

  public final TextView dialogContent;

  public final TextView dialogTitle;

  public final LinearLayout favoriteDots;

  public final LinearLayout favoriteIndicator;

  /**
   * The favorite, highlight and today fields share one shape: a dots LinearLayout, an indicator
   * LinearLayout and a FiveViewPager, each found by its own id.
   */
  public final FiveViewPager favoritePager;

  public final FrameLayout fragmentAds;

  public final LinearLayout highlight;

  public final LinearLayout highlightDots;

  public final LinearLayout highlightIndicator;

  public final FiveViewPager highlightPager;

  public final ImageView home;

  public final FrameLayout mopubHomeBottom;

  public final LinearLayout todayDots;

  public final LinearLayout todayIndicator;

  public final FiveViewPager todayPager;

  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance; arguments must follow field order,
   * since many share a type and a swap would still compile.
   */
  private HomeBinding(CoordinatorLayout rootView, LinearLayout dialog,
      TextView dialogContent, TextView dialogTitle,
      LinearLayout favoriteDots, LinearLayout favoriteIndicator,
      FiveViewPager favoritePager, FrameLayout fragmentAds,
      LinearLayout highlight, LinearLayout highlightDots,
      LinearLayout highlightIndicator, FiveViewPager highlightPager,
      ImageView home, FrameLayout mopubHomeBottom,
      LinearLayout todayDots, LinearLayout todayIndicator,
      FiveViewPager todayPager, Toolbar toolbar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.favoriteDots = favoriteDots;
    this.favoriteIndicator = favoriteIndicator;
    this.favoritePager = favoritePager;
    this.fragmentAds = fragmentAds;
    this.highlight = highlight;
    this.highlightDots = highlightDots;
    this.highlightIndicator = highlightIndicator;
    this.highlightPager = highlightPager;
    this.home = home;
    this.mopubHomeBottom = mopubHomeBottom;
    this.todayDots = todayDots;
    this.todayIndicator = todayIndicator;
    this.todayPager = todayPager;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attachToParent is true, because LayoutInflater returns the parent
    // rather than the inflated root when it attaches, and bind needs the root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.dialog;
      // The generic lookup returns whatever type the assignment expects, so a child with this id
      // that is not a LinearLayout throws ClassCastException here instead of taking the missing-id
      // path.
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        // Leaves the labeled block, skipping the return and reaching the throw with id still set
        // to the failed lookup.
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.favorite_dots;
      LinearLayout favoriteDots = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDots == null) {
        break missingId;
      }

      id = R.id.favorite_indicator;
      LinearLayout favoriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIndicator == null) {
        break missingId;
      }

      id = R.id.favorite_pager;
      FiveViewPager favoritePager = ViewBindings.findChildViewById(rootView, id);
      if (favoritePager == null) {
        break missingId;
      }

      id = R.id.fragment_ads;
      FrameLayout fragmentAds = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAds == null) {
        break missingId;
      }

      id = R.id.highlight;
      LinearLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.highlight_dots;
      LinearLayout highlightDots = ViewBindings.findChildViewById(rootView, id);
      if (highlightDots == null) {
        break missingId;
      }

      id = R.id.highlight_indicator;
      LinearLayout highlightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (highlightIndicator == null) {
        break missingId;
      }

      id = R.id.highlight_pager;
      FiveViewPager highlightPager = ViewBindings.findChildViewById(rootView, id);
      if (highlightPager == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.mopub_home_bottom;
      FrameLayout mopubHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (mopubHomeBottom == null) {
        break missingId;
      }

      id = R.id.today_dots;
      LinearLayout todayDots = ViewBindings.findChildViewById(rootView, id);
      if (todayDots == null) {
        break missingId;
      }

      id = R.id.today_indicator;
      LinearLayout todayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (todayIndicator == null) {
        break missingId;
      }

      id = R.id.today_pager;
      FiveViewPager todayPager = ViewBindings.findChildViewById(rootView, id);
      if (todayPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a CoordinatorLayout; otherwise
      // ClassCastException is thrown after all seventeen lookups have passed.
      return new HomeBinding((CoordinatorLayout) rootView, dialog, dialogContent, dialogTitle,
          favoriteDots, favoriteIndicator, favoritePager, fragmentAds, highlight, highlightDots,
          highlightIndicator, highlightPager, home, mopubHomeBottom, todayDots, todayIndicator,
          todayPager, toolbar);
    }
    // For example, if dialog and dialog_content are found but dialog_title is not, id is
    // R.id.dialog_title and the message ends with ":id/dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
