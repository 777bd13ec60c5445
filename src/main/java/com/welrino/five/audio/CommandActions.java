/*
 * Declares an empty interface with no methods, constants or nested types.
 */
package com.welrino.five.audio;

public interface CommandActions {
}
