// Stand-in for Facebook Audience Network's AudienceNetworkAds (com.facebook.ads; not rebuilt):
// initialises at once, with no network. The project loads no Audience Network ad.
package com.facebook.ads;

import android.content.Context;

/**
 * The ad SDK's entry point.
 */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /** Nothing to set up without a network. */
    public static void initialize(Context context) {
    }
}
