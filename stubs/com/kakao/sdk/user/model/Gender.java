// Stand-in for Kakao SDK v2's Gender (com.kakao.sdk.user.model; not rebuilt).
package com.kakao.sdk.user.model;

/**
 * A user's gender.
 */
public enum Gender {
}
