// Stand-in for ExoPlayer 2's ExoPlayer (com.google.android.exoplayer2, not served here): the player
// interface and its Builder, which builds the plain player of ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * A {@link Player} that can be told how its audio is to be treated.
 */
public interface ExoPlayer extends Player {

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    /**
     * Builds an {@link ExoPlayer}.
     */
    final class Builder {

        public Builder(Context context) {
        }

        /** The plain player plays no tracks, so the selector is not kept. */
        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            // Each call builds a new player; the real Builder throws if build is called a second
            // time.
            return new ExoPlayerImpl();
        }
    }
}
