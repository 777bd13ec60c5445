// Stand-in for ExoPlayer 2's audio.AudioAttributes (com.google.android.exoplayer2.audio, not served
// here): only the default attributes the project passes to the player.
package com.google.android.exoplayer2.audio;

/**
 * How the played audio is to be treated by the system.
 */
public final class AudioAttributes {

    /** Music content, media usage. */
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    private AudioAttributes() {
    }
}
