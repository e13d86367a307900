/*
 * Holder class that contains only the AdvertisingIdCallback interface, whose single method carries
 * no result value.
 */
package com.example.admob_ads_manager.data.utils;

/**
 * Callback types of the ad setup.
 */
public final class AdUtils {

    // Told when the advertising id lookup has finished, whether it succeeded or not.
    public interface AdvertisingIdCallback {
        void onResult();
    }
}
