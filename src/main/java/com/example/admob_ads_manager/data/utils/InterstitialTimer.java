/*
 * Singleton that stores the last ad dismissal time, written by AdDismissHandler, and reports the
 * whole seconds elapsed since then.
 */
package com.example.admob_ads_manager.data.utils;

/**
 * Time since the last full-screen ad was dismissed.
 */
public final class InterstitialTimer {
    public static InterstitialTimer instance;
    // 0 until the first ad is dismissed
    public long lastAdTime;

    public static InterstitialTimer getInstance() {
        if (instance == null) {
            instance = new InterstitialTimer();
        }
        return instance;
    }

    // Seconds since the last ad, or 0 when no ad has been shown yet.
    public long getTimeSinceLastAd() {
        if (lastAdTime == 0L) {
            return 0L;
        }
        // Integer division truncates, so 2999 ms since the dismissal reads as 2 seconds.
        return (System.currentTimeMillis() - lastAdTime) / 1000L;
    }
}
