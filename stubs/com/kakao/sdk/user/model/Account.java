// Stand-in for Kakao SDK v2's Account (com.kakao.sdk.user.model; not rebuilt).
package com.kakao.sdk.user.model;

import androidx.annotation.Nullable;

/**
 * A user's Kakao account; what the user did not share is null.
 */
public final class Account {

    private final Profile profile;
    @Nullable private final String email;
    @Nullable private final Gender gender;
    @Nullable private final AgeRange ageRange;

    public Account(Profile profile, @Nullable String email, @Nullable Gender gender, @Nullable AgeRange ageRange) {
        this.profile = profile;
        this.email = email;
        this.gender = gender;
        this.ageRange = ageRange;
    }

    public Profile getProfile() {
        return profile;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Gender getGender() {
        return gender;
    }

    @Nullable
    public AgeRange getAgeRange() {
        return ageRange;
    }
}
