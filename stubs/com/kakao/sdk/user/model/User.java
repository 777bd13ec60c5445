// Stand-in for Kakao SDK v2's User (com.kakao.sdk.user.model; not rebuilt).
package com.kakao.sdk.user.model;

/**
 * A logged-in user.
 */
public final class User {

    private final Long id;
    private final Account kakaoAccount;

    public User(Long id, Account kakaoAccount) {
        this.id = id;
        this.kakaoAccount = kakaoAccount;
    }

    public Long getId() {
        return id;
    }

    public Account getKakaoAccount() {
        return kakaoAccount;
    }
}
