// Stand-in for ExoPlayer 2's PlaybackException (com.google.android.exoplayer2, not served here).
// The plain player stand-in plays nothing, so it never fails; this is the type of
// Player.Listener.onPlayerError and onPlayerErrorChanged.
package com.google.android.exoplayer2;

/**
 * An error during playback.
 */
public class PlaybackException extends Exception {
}
