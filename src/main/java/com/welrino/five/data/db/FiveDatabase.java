/*
 * Declares an empty interface, so implementing it adds no methods or constants.
 */
package com.welrino.five.data.db;

public interface FiveDatabase {
}
