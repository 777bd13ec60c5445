/*
 * Seven fixed action kinds, NULL through OPTOUT, with no extra data.
 */
package ui;

public enum ActionType {
    NULL,
    CLOSE,
    IMAGE,
    CONTENT,
    LOGO,
    POSITIVE,
    OPTOUT;

}
