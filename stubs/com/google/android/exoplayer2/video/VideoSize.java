// Stand-in for ExoPlayer 2's VideoSize (com.google.android.exoplayer2.video, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2.video;

/**
 * The video size, passed to Player.Listener.onVideoSizeChanged.
 */
public final class VideoSize {
}
