// Stand-in for ExoPlayer 2's Metadata (com.google.android.exoplayer2.metadata, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2.metadata;

/**
 * Timed metadata, passed to Player.Listener.onMetadata.
 */
public final class Metadata {
}
