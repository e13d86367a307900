// Stand-in for the SafeDK instrumentation logger (not served on Maven Central): the app's
// start-activity wrappers only log through it.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
