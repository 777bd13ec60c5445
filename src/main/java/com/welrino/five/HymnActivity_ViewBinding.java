/*
 * Binds the views of a HymnActivity layout to the activity's fields and routes their taps to its
 * handlers, then undoes both on unbind. The constructor looks up each required view by id under
 * source, casts it and stores it on target. For clickable views it also keeps a private reference
 * so unbind can detach the listener. unbind runs once only: it clears the target's view fields and
 * every listener set here.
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
import butterknife.internal.DebouncingOnClickListener;

public class HymnActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which nulls it first; a null here is how a
   * second unbind is detected.
   */
  private HymnActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewHome;

  private View viewTitle;

  private View viewChapter;

  @UiThread
  public HymnActivity_ViewBinding(final HymnActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description string names the field
    // and handler in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.home, "field 'mivHome' and method 'onHome'");
    target.mivHome = butterknife.internal.Utils.castView(view, R.id.home, "field 'mivHome'", ImageView.class);
    viewHome = view;
    // The debouncing wrapper filters rapid repeat taps before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });
    // Title and chapter both call onChapter, so tapping either one does the same thing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title, "field 'mtvTitle' and method 'onChapter'");
    target.mtvTitle = butterknife.internal.Utils.castView(view, R.id.title, "field 'mtvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChapter();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.chapter, "field 'mtvChapter' and method 'onChapter'");
    target.mtvChapter = butterknife.internal.Utils.castView(view, R.id.chapter, "field 'mtvChapter'", TextView.class);
    viewChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChapter();
      }
    });
    target.mvpPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
    target.mllBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mllBottomSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HymnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTitle = null;
    target.mtvChapter = null;
    target.mvpPager = null;
    target.mllBottomSheet = null;

    // Each anonymous listener captures target, so removing them drops the views' references to the
    // activity.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewChapter.setOnClickListener(null);
    viewChapter = null;
  }
}
