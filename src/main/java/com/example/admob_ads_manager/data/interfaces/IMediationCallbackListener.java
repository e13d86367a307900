/*
 * Only these two results are reported, and neither method says which ad network served the
 * placement.
 */
package com.example.admob_ads_manager.data.interfaces;

/**
 * Result of a banner or native placement. Only the load is required, so a lambda can listen; a
 * failure is ignored unless a listener overrides onAdFailed.
 */
public interface IMediationCallbackListener {
    void onAdLoaded();

    default void onAdFailed() {
    }
}
