/*
 * Singleton whose only job is to stamp the dismissal time into InterstitialTimer, which
 * getTimeSinceLastAd measures from.
 */
package com.example.admob_ads_manager.data.utils;

/**
 * Told whenever a full-screen ad is dismissed; starts the interval of InterstitialTimer.
 */
public final class AdDismissHandler {
    public static AdDismissHandler instance;

    public static AdDismissHandler getInstance() {
        if (instance == null) {
            instance = new AdDismissHandler();
        }
        return instance;
    }

    public void onAdDismissed() {
        // Wall-clock milliseconds; InterstitialTimer converts the difference to seconds.
        InterstitialTimer.getInstance().lastAdTime = System.currentTimeMillis();
    }
}
