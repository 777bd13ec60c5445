/*
 * Binds the search field, result-count label and list of a HymnSearchActivity and forwards focus,
 * touch and cancel-click events to it. Each required view is resolved by id under source and
 * stored on target. A view that gets a listener is also kept here so unbind can detach it. unbind
 * works once, clearing the target's fields and all three listeners.
 */
package com.welrino.five;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HymnSearchActivity_ViewBinding implements Unbinder {
  private HymnSearchActivity target;

  private View viewSearch;

  private View viewList;

  private View viewCancel;

  /**
   * The list gets a raw touch listener that never calls performClick, which is what this lint
   * check flags.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public HymnSearchActivity_ViewBinding(final HymnSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'metSearch' and method 'searchFocusChange'");
    target.metSearch = Utils.castView(view, R.id.search, "field 'metSearch'", EditText.class);
    viewSearch = view;
    // Fires on both gaining and losing focus; hasFocus tells the handler which.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.searchFocusChange(v, hasFocus);
      }
    });
    target.mtvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mtvFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list, "field 'mrvList' and method 'onTouch'");
    target.mrvList = Utils.castView(view, R.id.list, "field 'mrvList'", RecyclerView.class);
    viewList = view;
    // The handler's result is returned as is; true consumes the event, so the list's own touch
    // handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The cancel view is never stored on target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HymnSearchActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metSearch = null;
    target.mtvFound = null;
    target.mrvList = null;

    viewSearch.setOnFocusChangeListener(null);
    viewSearch = null;
    viewList.setOnTouchListener(null);
    viewList = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
