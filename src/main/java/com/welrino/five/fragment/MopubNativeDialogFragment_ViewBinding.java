/*
 * Looks up the dialog fragment's ad container in the bound view when ButterKnife.bind runs in
 * onCreateView, and sets the field back to null on unbind.
 */
package com.welrino.five.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrino.five.R;

public class MopubNativeDialogFragment_ViewBinding implements Unbinder {
  private MopubNativeDialogFragment target;

  @UiThread
  public MopubNativeDialogFragment_ViewBinding(MopubNativeDialogFragment target, View source) {
    this.target = target;

    // Fails with an exception unless the layout holds an ad_container that is a LinearLayout.
    target.mllAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mllAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MopubNativeDialogFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mllAdContainer = null;
  }
}
