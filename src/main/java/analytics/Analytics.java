/*
 * Keeps one lazily created Analytics object and writes each screen and event pair as one debug log
 * line, so logEvent("Home", "open") logs "Home: open".
 */
package analytics;

import android.util.Log;

/**
 * Records the app's screen and click events. Firebase Analytics is not available here, so each
 * event goes to the log under the "Analytics" tag.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private static Analytics instance;

    private Analytics() {
    }

    /**
     * Synchronized so two threads asking for the first time cannot each build an instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String screen, String event) {
        Log.d(TAG, screen + ": " + event);
    }

}
