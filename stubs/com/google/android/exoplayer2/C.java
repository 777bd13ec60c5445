// Stand-in for ExoPlayer 2's C (com.google.android.exoplayer2, not served here): the constants the
// project uses.
package com.google.android.exoplayer2;

/**
 * Constants.
 */
public final class C {

    /** An unset time or position: a seek to it starts the item at its default position. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
