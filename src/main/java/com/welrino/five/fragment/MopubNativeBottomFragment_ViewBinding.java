/*
 * Finds the ad_container LinearLayout in the fragment's layout and assigns it to mllAdContainer,
 * and unbind sets that field back to null. A second unbind throws IllegalStateException.
 */
package com.welrino.five.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrino.five.R;

public class MopubNativeBottomFragment_ViewBinding implements Unbinder {
  private MopubNativeBottomFragment target;

  @UiThread
  public MopubNativeBottomFragment_ViewBinding(MopubNativeBottomFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout from onCreateView lacks ad_container or that view is not a
    // LinearLayout. The ad callbacks therefore never see an unset container once binding succeeds.
    target.mllAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mllAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MopubNativeBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllAdContainer = null;
  }
}
