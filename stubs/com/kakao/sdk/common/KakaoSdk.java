// Stand-in for Kakao SDK v2's KakaoSdk (com.kakao.sdk.common; not rebuilt): init keeps the
// application context, where the UserApiClient stand-in keeps its local user. No network.
package com.kakao.sdk.common;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The SDK's set-up.
 */
public final class KakaoSdk {

    @Nullable private static Context applicationContext;

    private KakaoSdk() {
    }

    /**
     * The app key is ignored here, while the Kakao SDK uses it to identify the app.
     */
    public static void init(Context context, String appKey) {
        applicationContext = context.getApplicationContext();
    }

    /** For the other Kakao stand-ins: the context given to init, or null before it. */
    @Nullable
    public static Context applicationContext() {
        return applicationContext;
    }
}
