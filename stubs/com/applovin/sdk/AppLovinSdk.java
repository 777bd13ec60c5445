// Stand-in for AppLovin MAX's AppLovinSdk (com.applovin.sdk; not rebuilt): initialises at once,
// with no network; its ad loads report no fill (MaxNativeAdLoader).
package com.applovin.sdk;

import android.content.Context;

/**
 * The ad SDK.
 */
public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Not kept: nothing is mediated without a network. */
    public void setMediationProvider(String mediationProvider) {
    }

    /** Calls the listener back at once. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
    }

    /**
     * Told when the SDK is initialised.
     */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
