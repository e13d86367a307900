// Stand-in for Firebase Crashlytics: reports go to the Android log only.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Logs to logcat only, unlike Crashlytics, which uploads reports.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
