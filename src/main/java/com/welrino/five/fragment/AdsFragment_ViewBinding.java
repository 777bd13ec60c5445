/*
 * Resolves the eight views of AdsFragment from the given view tree and assigns them to the
 * fragment's fields, and unbind sets all eight back to null. AdsFragment keeps the Unbinder
 * returned by ButterKnife.bind so this release can run later.
 */
package com.welrino.five.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrino.five.R;

public class AdsFragment_ViewBinding implements Unbinder {
  private AdsFragment target;

  @UiThread
  public AdsFragment_ViewBinding(AdsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all eight ids, including both image views. The lookups run in a different order from
    // the field declarations, and that order does not matter.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mCaption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaption'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
    target.mCaptionLayout = Utils.findRequiredViewAsType(source, R.id.caption_layout, "field 'mCaptionLayout'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mMedia = Utils.findRequiredViewAsType(source, R.id.media, "field 'mMedia'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsFragment target = this.target;
    // Unbind can be used only once; a second call throws IllegalStateException before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields set to null here are exactly the eight assigned in the constructor, so none keeps
    // a view after unbind.
    target.mTitle = null;
    target.mSubtitle = null;
    target.mCaption = null;
    target.mDescription = null;
    target.mImageLayout = null;
    target.mCaptionLayout = null;
    target.mImage = null;
    target.mMedia = null;
  }
}
