// Stand-in for ExoPlayer 2's ui.PlayerView (com.google.android.exoplayer2.ui, not served here): a
// plain view for layouts that holds its player and, as its controller, one play/pause button that
// showController/hideController show and hide.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player's controls.
 */
public class PlayerView extends FrameLayout {

    private final Button playPauseButton;
    @Nullable private Player player;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updateButton();
        }
    };

    /**
     * Unlike ExoPlayer's PlayerView, this builds no video surface and no full control bar; the
     * only view added is one play/pause button, so a video player set here shows no picture.
     */
    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        playPauseButton = new Button(context);
        playPauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateButton();
    }

    /** Attaches a player (or none); the button then plays and pauses it. */
    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        updateButton();
    }

    public void showController() {
        playPauseButton.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        playPauseButton.setVisibility(View.GONE);
    }

    /** The plain view has no surface to resume. */
    public void onResume() {
    }

    /** The plain view has no surface to release. */
    public void onPause() {
    }

    private void updateButton() {
        playPauseButton.setEnabled(player != null);
        playPauseButton.setText(player != null && player.getPlayWhenReady() ? "Pause" : "Play");
    }
}
