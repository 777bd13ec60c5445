// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics; not rebuilt):
// logEvent writes the event to the Android log (tag FirebaseAnalytics) and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Logs analytics events.
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored, unlike Firebase, whose first call uses it to create the instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, @Nullable Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** Event parameter names. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";

        private Param() {
        }
    }
}
