/*
 * Binds the reading screen of a ReadActivity: a home icon, primary and secondary translation and
 * book labels, a chapter label, a pager and a bottom sheet. Each view is looked up by id under
 * source, cast and stored on target. The six tappable views also get a debounced click listener
 * that forwards to one of four activity handlers and are kept here for unbind. unbind may run
 * once; it nulls the activity's eight view fields, then removes all six listeners.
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

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * These six references exist only so unbind can remove the listeners; the activity holds its own
   * typed references.
   */
  private View viewHome;

  private View viewTranslation;

  private View viewSecondaryTranslation;

  private View viewBook;

  private View viewSecondaryBook;

  private View viewChapter;

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or, in castView below, if the view is not the expected type,
    // naming the field in the message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.home, "field 'mivHome' and method 'onHome'");
    target.mivHome = butterknife.internal.Utils.castView(view, R.id.home, "field 'mivHome'", ImageView.class);
    viewHome = view;
    // The debouncing wrapper filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });
    // The translation label calls onBook, the same handler as the book label, so tapping either
    // starts the same action.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.translation, "field 'mtvTranslation' and method 'onBook'");
    target.mtvTranslation = butterknife.internal.Utils.castView(view, R.id.translation, "field 'mtvTranslation'", TextView.class);
    viewTranslation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBook();
      }
    });
    // The secondary translation and secondary book labels both call onSecondaryTranslation.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.secondary_translation, "field 'mtvSecondaryTranslation' and method 'onSecondaryTranslation'");
    target.mtvSecondaryTranslation = butterknife.internal.Utils.castView(view, R.id.secondary_translation, "field 'mtvSecondaryTranslation'", TextView.class);
    viewSecondaryTranslation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondaryTranslation();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.book, "field 'mtvBook' and method 'onBook'");
    target.mtvBook = butterknife.internal.Utils.castView(view, R.id.book, "field 'mtvBook'", TextView.class);
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBook();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.secondary_book, "field 'mtvSecondaryBook' and method 'onSecondaryTranslation'");
    target.mtvSecondaryBook = butterknife.internal.Utils.castView(view, R.id.secondary_book, "field 'mtvSecondaryBook'", TextView.class);
    viewSecondaryBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondaryTranslation();
      }
    });
    // The chapter label is the only view routed to onChapter.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.chapter, "field 'mtvChapter' and method 'onChapter'");
    target.mtvChapter = butterknife.internal.Utils.castView(view, R.id.chapter, "field 'mtvChapter'", TextView.class);
    viewChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChapter();
      }
    });
    // Pager and bottom sheet are bound without listeners, so unbind only nulls their fields.
    target.mvpPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
    target.mllBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mllBottomSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and nulled before any clearing, so a second call throws instead
    // of clearing twice.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTranslation = null;
    target.mtvSecondaryTranslation = null;
    target.mtvBook = null;
    target.mtvSecondaryBook = null;
    target.mtvChapter = null;
    target.mvpPager = null;
    target.mllBottomSheet = null;

    // Every listener captures target; removing them breaks the path from the views back to the
    // activity.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewTranslation.setOnClickListener(null);
    viewTranslation = null;
    viewSecondaryTranslation.setOnClickListener(null);
    viewSecondaryTranslation = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewSecondaryBook.setOnClickListener(null);
    viewSecondaryBook = null;
    viewChapter.setOnClickListener(null);
    viewChapter = null;
  }
}
