/*
 * Lazily created singleton whose plain public fields hold the ad settings for the process.
 */
package com.example.admob_ads_manager.data.utils;

import com.example.admob_ads_manager.data.model.AdItem;

import java.util.List;

/**
 * Process-wide ad settings read from remote config.
 */
public final class AdConfigManager {
    public static AdConfigManager instance;
    // null until remote config is read; a null list lets every interstitial through
    public List<AdItem> adShowSettings;
    public long resumeAdTimer;

    public static AdConfigManager getInstance() {
        // Created on first use; later calls return the same object, so settings written through it
        // are seen process-wide.
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }
}
