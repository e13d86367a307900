/*
 * Receives one of two parameterless outcomes, onSuccess or onFailure, when setup ends.
 */
package com.example.admob_ads_manager.data.interfaces;

/**
 * Told once the mediation setup (remote ad config) has finished.
 */
public interface IMediationSDKInitializationCallback {
    void onSuccess();

    void onFailure();
}
