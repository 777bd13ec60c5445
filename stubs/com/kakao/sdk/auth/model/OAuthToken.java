// Stand-in for Kakao SDK v2's OAuthToken (com.kakao.sdk.auth.model; not rebuilt): the token a local
// login of the UserApiClient stand-in hands back.
package com.kakao.sdk.auth.model;

/**
 * The token of a login.
 */
public final class OAuthToken {
}
