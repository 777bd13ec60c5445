/*
 * Looks up four views in a layout root by id and stores them in fields of an
 * ApostlesCreedActivity. Unbind clears those fields so the activity no longer holds the views.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApostlesCreedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call is detected.
   */
  private ApostlesCreedActivity target;

  @UiThread
  public ApostlesCreedActivity_ViewBinding(ApostlesCreedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error.
    target.mivHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivHome'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtvTitle'", TextView.class);
    target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mtvVersion'", TextView.class);
    target.mvpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApostlesCreedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTitle = null;
    target.mtvVersion = null;
    target.mvpPager = null;
  }
}
