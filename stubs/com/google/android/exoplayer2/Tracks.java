// Stand-in for ExoPlayer 2's Tracks (com.google.android.exoplayer2, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2;

/**
 * The tracks of the current item, passed to Player.Listener.onTracksChanged.
 */
public final class Tracks {
}
