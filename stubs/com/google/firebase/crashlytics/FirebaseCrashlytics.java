// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase.crashlytics; not
// rebuilt): recordException writes the exception to the Android log (tag FirebaseCrashlytics),
// keeps nothing and sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Records non-fatal exceptions.
 */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
