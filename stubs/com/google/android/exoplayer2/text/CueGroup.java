// Stand-in for ExoPlayer 2's CueGroup (com.google.android.exoplayer2.text, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2.text;

/**
 * The current text cues, passed to Player.Listener.onCues.
 */
public final class CueGroup {
}
