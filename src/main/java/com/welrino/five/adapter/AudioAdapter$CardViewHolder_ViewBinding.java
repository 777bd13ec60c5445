/*
 * Fills the icon, book and duration fields of an AudioAdapter.CardViewHolder from the item's view
 * tree, and unbind clears them again. ButterKnife.bind, called in the holder's constructor, uses
 * this class, so these lookups run once per holder rather than once per bind.
 */
package com.welrino.five.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrino.five.R;

public class AudioAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter.CardViewHolder target;

  @UiThread
  public AudioAdapter$CardViewHolder_ViewBinding(AudioAdapter.CardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the inflated item_audio view lacks the id or holds another view type,
    // so that layout and these ids must stay in step.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder holds no references to these views, and a second unbind throws at
    // the check above.
    target.icon = null;
    target.book = null;
    target.duration = null;
  }
}
