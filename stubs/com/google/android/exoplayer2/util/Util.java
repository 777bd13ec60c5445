// Stand-in for ExoPlayer 2's util.Util (com.google.android.exoplayer2.util, not served here):
// the SDK level the project checks.
package com.google.android.exoplayer2.util;

import android.os.Build;

/**
 * Miscellaneous helpers.
 */
public final class Util {

    /** The device's SDK level, {@link Build.VERSION#SDK_INT}. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
