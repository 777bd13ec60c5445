/*
 * Binds the views of a ResponsiveReadingActivity: home icon, title, chapter label and pager. Each
 * required view is found by id under source, cast and stored on target. The home, title and
 * chapter views also get debounced click listeners that call the activity, and are kept here for
 * unbind. unbind may be called once; it clears the four fields and the three listeners.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class ResponsiveReadingActivity_ViewBinding implements Unbinder {
  private ResponsiveReadingActivity target;

  /**
   * Held only for unbind to detach the click listener; the next two fields serve the same purpose.
   */
  private View viewHome;

  private View viewTitle;

  private View viewChapter;

  @UiThread
  public ResponsiveReadingActivity_ViewBinding(final ResponsiveReadingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing under source; the description names the field and handler for
    // that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.home, "field 'mivHome' and method 'onHome'");
    target.mivHome = butterknife.internal.Utils.castView(view, R.id.home, "field 'mivHome'", ImageView.class);
    viewHome = view;
    // The debouncing wrapper filters rapid repeat taps before doClick calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });
    // Title and chapter both forward to onChapter, so either label triggers the same action.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw rather than dereference cleared views.
    ResponsiveReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTitle = null;
    target.mtvChapter = null;
    target.mvpPager = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewChapter.setOnClickListener(null);
    viewChapter = null;
  }
}
