/*
 * Assigns four required views of a LordPrayerActivity layout to the activity's fields: home icon,
 * title, version label and pager. No listeners are attached. Each lookup throws if its id is
 * missing under source or the view has the wrong type.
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

public class LordPrayerActivity_ViewBinding implements Unbinder {
  private LordPrayerActivity target;

  @UiThread
  public LordPrayerActivity_ViewBinding(LordPrayerActivity target, View source) {
    this.target = target;

    target.mivHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivHome'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtvTitle'", TextView.class);
    target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mtvVersion'", TextView.class);
    target.mvpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mvpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a repeated unbind throw. With no listeners set, only
    // the activity's fields need clearing.
    LordPrayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHome = null;
    target.mtvTitle = null;
    target.mtvVersion = null;
    target.mvpPager = null;
  }
}
