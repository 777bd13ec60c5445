/*
 * Static helper that turns a millisecond count into clock text, dropping any part of a second.
 */
package com.welrino.five.util;

/**
 * Formats an audio duration in milliseconds, as the audio lists give it, as "h:mm:ss" (or "m:ss"
 * under an hour). A negative duration, the value of one never set, gives an empty string.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long duration) {
        if (duration < 0) {
            return "";
        }
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        // Example: 3725000 ms is 3725 s, so hours is 1, minutes is 62 % 60 = 2 and seconds is 5,
        // giving "1:02:05"; 125000 ms gives "2:05".
        long minutes = seconds / 60 % 60;
        return hours > 0
                ? String.format("%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format("%d:%02d", minutes, seconds % 60);
    }
}
