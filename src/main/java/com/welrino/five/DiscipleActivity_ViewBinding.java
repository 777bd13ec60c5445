/*
 * Assigns a DiscipleActivity's pager and its two layouts from a layout root, and nulls them again
 * on unbind.
 */
package com.welrino.five;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscipleActivity_ViewBinding implements Unbinder {
  private DiscipleActivity target;

  @UiThread
  public DiscipleActivity_ViewBinding(DiscipleActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager, and fields assigned before a failing
    // lookup stay set.
    target.mvpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
    target.mllIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mllIndicator'", LinearLayout.class);
    target.mllDots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mllDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first; a second call finds null and throws.
    DiscipleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvpPager = null;
    target.mllIndicator = null;
    target.mllDots = null;
  }
}
