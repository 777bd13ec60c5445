/*
 * Declares an empty receiver interface, so implementers need to provide no methods.
 */
package com.welrino.five.util;

public interface AudioResultReceiver$Receiver {
    }
