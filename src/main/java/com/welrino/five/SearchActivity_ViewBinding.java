/*
 * Binds a SearchActivity's search field, result label and result list, and routes focus changes,
 * list touches and cancel clicks to it. Each view is looked up by id under source and stored on
 * target. Views with a listener are also held here so unbind can remove it. unbind runs once,
 * clearing the three target fields and the three listeners.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSearch;

  private View viewList;

  private View viewCancel;

  /**
   * The touch listener on the list never calls performClick, which this lint check would otherwise
   * report.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'metSearch' and method 'searchFocusChange'");
    target.metSearch = Utils.castView(view, R.id.search, "field 'metSearch'", EditText.class);
    viewSearch = view;
    // Called for focus both gained and lost; hasFocus distinguishes the two.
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
    // The activity's return value decides whether the event is consumed; true keeps the list from
    // handling the touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Only the handler is bound for cancel; no target field receives this view.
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
    // A second unbind finds target already null and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metSearch = null;
    target.mtvFound = null;
    target.mrvList = null;

    // Each listener captures target, so removing them drops the views' hold on the activity.
    viewSearch.setOnFocusChangeListener(null);
    viewSearch = null;
    viewList.setOnTouchListener(null);
    viewList = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
