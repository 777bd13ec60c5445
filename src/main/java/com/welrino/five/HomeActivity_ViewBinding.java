/*
 * Fills thirteen view fields of a HomeActivity from a layout root: a dialog box with title and
 * content text, a home icon, and three pager groups. Each group is a ViewPager with an indicator
 * layout and a dots layout. No click handlers are attached, so unbind only has to null the fields.
 * The constructor must run on the UI thread, and unbind may run once.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Every lookup is required, so the first missing id or wrong view class throws and leaves the
   * later fields unassigned.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mllDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mllDialog'", LinearLayout.class);
    target.mtvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mtvDialogTitle'", TextView.class);
    target.mtvDialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'mtvDialogContent'", TextView.class);
    target.mivHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivHome'", ImageView.class);
    // The today, favorite and highlight groups follow the same pager, indicator and dots pattern,
    // each with its own ids.
    target.mvpTodayPager = Utils.findRequiredViewAsType(source, R.id.today_pager, "field 'mvpTodayPager'", ViewPager.class);
    target.mllTodayIndicator = Utils.findRequiredViewAsType(source, R.id.today_indicator, "field 'mllTodayIndicator'", LinearLayout.class);
    target.mllTodayDots = Utils.findRequiredViewAsType(source, R.id.today_dots, "field 'mllTodayDots'", LinearLayout.class);
    target.mvpFavoritePager = Utils.findRequiredViewAsType(source, R.id.favorite_pager, "field 'mvpFavoritePager'", ViewPager.class);
    target.mllFavoriteIndicator = Utils.findRequiredViewAsType(source, R.id.favorite_indicator, "field 'mllFavoriteIndicator'", LinearLayout.class);
    target.mllFavoriteDots = Utils.findRequiredViewAsType(source, R.id.favorite_dots, "field 'mllFavoriteDots'", LinearLayout.class);
    target.mvpHighlightPager = Utils.findRequiredViewAsType(source, R.id.highlight_pager, "field 'mvpHighlightPager'", ViewPager.class);
    target.mllHighlightIndicator = Utils.findRequiredViewAsType(source, R.id.highlight_indicator, "field 'mllHighlightIndicator'", LinearLayout.class);
    target.mllHighlightDots = Utils.findRequiredViewAsType(source, R.id.highlight_dots, "field 'mllHighlightDots'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call it, as CallSuper marks; skipping it leaves the fields
   * pointing at views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there must also be
    // cleared here.
    target.mllDialog = null;
    target.mtvDialogTitle = null;
    target.mtvDialogContent = null;
    target.mivHome = null;
    target.mvpTodayPager = null;
    target.mllTodayIndicator = null;
    target.mllTodayDots = null;
    target.mvpFavoritePager = null;
    target.mllFavoriteIndicator = null;
    target.mllFavoriteDots = null;
    target.mvpHighlightPager = null;
    target.mllHighlightIndicator = null;
    target.mllHighlightDots = null;
  }
}
