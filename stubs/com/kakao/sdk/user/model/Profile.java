// Stand-in for Kakao SDK v2's Profile (com.kakao.sdk.user.model; not rebuilt).
package com.kakao.sdk.user.model;

import androidx.annotation.Nullable;

/**
 * A user's profile.
 */
public final class Profile {

    @Nullable private final String nickname;

    public Profile(@Nullable String nickname) {
        this.nickname = nickname;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }
}
