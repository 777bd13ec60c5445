// Stand-in for ExoPlayer 2's Timeline (com.google.android.exoplayer2, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2;

/**
 * The structure of the media, passed to Player.Listener.onTimelineChanged.
 */
public abstract class Timeline {
}
