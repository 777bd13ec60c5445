// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2, not served here).
package com.google.android.exoplayer2;

/**
 * The playback speed the player is asked to play at.
 */
public final class PlaybackParameters {

    /** The speed factor: 1 is normal speed. */
    public final float speed;

    public PlaybackParameters(float speed) {
        // Speed is not checked here; the real constructor throws for a speed of zero or less.
        this.speed = speed;
    }
}
