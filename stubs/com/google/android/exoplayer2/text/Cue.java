// Stand-in for ExoPlayer 2's Cue (com.google.android.exoplayer2.text, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2.text;

/**
 * One text cue, passed in lists to Player.Listener.onCues.
 */
public final class Cue {
}
