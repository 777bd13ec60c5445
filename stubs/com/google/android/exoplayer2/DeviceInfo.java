// Stand-in for ExoPlayer 2's DeviceInfo (com.google.android.exoplayer2, not served here): a type only.
// The plain player stand-in never produces one; it exists for Player.Listener's signatures.
package com.google.android.exoplayer2;

/**
 * Information about the playback device, passed to Player.Listener.onDeviceInfoChanged.
 */
public final class DeviceInfo {
}
