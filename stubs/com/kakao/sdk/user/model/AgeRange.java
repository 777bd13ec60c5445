// Stand-in for Kakao SDK v2's AgeRange (com.kakao.sdk.user.model; not rebuilt).
package com.kakao.sdk.user.model;

/**
 * A user's age range.
 */
public enum AgeRange {
}
