/*
 * Looks up the pager and two LinearLayouts of a UsageActivity in a given view tree and stores them
 * in the activity's fields, and unbind sets them back to null. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.welrino.five;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsageActivity_ViewBinding implements Unbinder {
  private UsageActivity target;

  @UiThread
  public UsageActivity_ViewBinding(UsageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // message names the field.
    target.mvpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
    target.mllIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mllIndicator'", LinearLayout.class);
    target.mllDots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mllDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageActivity target = this.target;
    // A second call finds target already null and throws here, so each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvpPager = null;
    target.mllIndicator = null;
    target.mllDots = null;
  }
}
