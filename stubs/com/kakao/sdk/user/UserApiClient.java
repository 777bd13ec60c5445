// Stand-in for Kakao SDK v2's UserApiClient (com.kakao.sdk.user; not rebuilt): a local login, no
// network. A login keeps a user with a new id in the shared preferences of the context given to
// KakaoSdk.init; me answers with that user, or with an error when nobody is logged in. The user
// shares no nickname, email, gender or age range.
package com.kakao.sdk.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.KakaoSdk;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import java.security.SecureRandom;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the user in and tells who is logged in.
 */
public final class UserApiClient {

    private static final String PREFERENCES = "com.kakao.sdk.user";
    private static final String USER_ID = "user_id";
    private static final UserApiClient instance = new UserApiClient();

    private final SecureRandom random = new SecureRandom();

    private UserApiClient() {
    }

    public static UserApiClient getInstance() {
        return instance;
    }

    /** True when the KakaoTalk app is installed. */
    public boolean isKakaoTalkLoginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.kakao.talk", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens neither KakaoTalk nor a Kakao account page, and the token carries no values, while
     * Kakao's client lets the user approve the login there and hands back real tokens.
     */
    public void loginWithKakaoTalk(Context context, Function2<? super OAuthToken, ? super Throwable, ? extends Unit> callback) {
        login(context, callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, ? extends Unit> callback) {
        login(context, callback);
    }

    public void me(Function2<? super User, ? super Throwable, ? extends Unit> callback) {
        SharedPreferences preferences = preferences();
        long id = preferences == null ? 0 : preferences.getLong(USER_ID, 0);
        if (preferences == null) {
            callback.invoke(null, new IllegalStateException("KakaoSdk.init has not been called"));
        } else if (id == 0) {
            callback.invoke(null, new IllegalStateException("Nobody is logged in"));
        } else {
            callback.invoke(new User(id, new Account(new Profile(null), null, null, null)), null);
        }
    }

    /** Keeps the user already logged in, or a new one with a new positive id. */
    private void login(Context context, Function2<? super OAuthToken, ? super Throwable, ? extends Unit> callback) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getLong(USER_ID, 0) == 0) {
            // The new id falls in 1 to 2147483647, since nextInt(Integer.MAX_VALUE) gives 0 to
            // Integer.MAX_VALUE - 1, while Kakao assigns user ids on its server.
            preferences.edit().putLong(USER_ID, 1 + random.nextInt(Integer.MAX_VALUE)).apply();
        }
        callback.invoke(new OAuthToken(), null);
    }

    @Nullable
    private static SharedPreferences preferences() {
        Context context = KakaoSdk.applicationContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
