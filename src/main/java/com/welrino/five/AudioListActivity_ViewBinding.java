/*
 * Binds views of an AudioListActivity from a layout root and wires three of them to click handlers
 * on that activity. The constructor fills the activity's fields and keeps its own references to
 * the clickable views. Unbind nulls the fields, detaches the listeners and drops those references,
 * so it must follow the constructor and may run only once.
 */
package com.welrino.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  /**
   * Kept so unbind can remove the listener; the same view is also stored in mivHome.
   */
  private View homeView;

  private View audioTitleView;

  /**
   * Has no matching activity field, so this reference is the only handle to the view here.
   */
  private View playSpeedListView;

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    target.mllBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_audio_list_player, "field 'mllBottomSheet'", LinearLayout.class);
    View view;
    // Found as a plain View first so that one lookup serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.home, "field 'mivHome' and method 'onHome'");
    target.mivHome = Utils.castView(view, R.id.home, "field 'mivHome'", ImageView.class);
    homeView = view;
    // The listener captures the activity, and the debouncing base class drops rapid repeat clicks
    // rather than calling onHome once for each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });
    target.mtvAudioSelection = Utils.findRequiredViewAsType(source, R.id.audio_selection, "field 'mtvAudioSelection'", TextView.class);
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mrvList'", RecyclerView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", PlayerView.class);
    target.mllPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mllPlayerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.audio_title, "field 'mAudioTitle' and method 'onAudioTitle'");
    target.mAudioTitle = Utils.castView(view, R.id.audio_title, "field 'mAudioTitle'", TextView.class);
    audioTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_speed_list, "method 'onPlaySpeedList'");
    playSpeedListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaySpeedList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllBottomSheet = null;
    target.mivHome = null;
    target.mtvAudioSelection = null;
    target.mrvList = null;
    target.mPlayerView = null;
    target.mllPlayerLayout = null;
    target.mAudioTitle = null;

    // Removing the listeners matters because each anonymous listener still references the activity
    // even after its fields are cleared.
    homeView.setOnClickListener(null);
    homeView = null;
    audioTitleView.setOnClickListener(null);
    audioTitleView = null;
    playSpeedListView.setOnClickListener(null);
    playSpeedListView = null;
  }
}
