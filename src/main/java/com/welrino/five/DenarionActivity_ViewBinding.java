/*
 * Binds a DenarionActivity's home icon, text view and list from a layout root, and sends clicks on
 * the invite view to the activity's onInviteFriend. Unbind reverses both steps, clearing the
 * fields and detaching the listener.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DenarionActivity_ViewBinding implements Unbinder {
  private DenarionActivity target;

  /**
   * Retained only so the click listener can be removed at unbind, because the activity has no
   * field for this view.
   */
  private View inviteFriendView;

  @UiThread
  public DenarionActivity_ViewBinding(final DenarionActivity target, View source) {
    this.target = target;

    target.mivHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mivHome'", ImageView.class);
    target.mtvDanarii = Utils.findRequiredViewAsType(source, R.id.danarii, "field 'mtvDanarii'", TextView.class);
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mrvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.invite_friend, "method 'onInviteFriend'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DenarionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the exception above.
    this.target = null;

    target.mivHome = null;
    target.mtvDanarii = null;
    target.mrvList = null;

    // Detached so the view no longer reaches the activity through the listener's captured
    // reference.
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
  }
}
