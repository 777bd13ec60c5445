/*
 * Two scroll modes, AUTO and SCROLL, with no data or behaviour.
 */
package ui;

public enum ScrollMode {
    AUTO ,
    SCROLL
}
