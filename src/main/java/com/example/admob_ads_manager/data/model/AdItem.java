/*
 * Immutable value for one ad show rule: a name, a call count and an interval, read back through
 * plain getters.
 */
package com.example.admob_ads_manager.data.model;

/**
 * One entry of the "ad_show_setting" config: an interstitial shows once showAt calls have been
 * counted or interval seconds have passed since the last ad; showAt 0 switches it off.
 */
public final class AdItem {
    public final String adName;
    public final int showAt;
    /**
     * In seconds, the same unit that InterstitialTimer.getTimeSinceLastAd returns.
     */
    public final long interval;

    public AdItem(String adName, int showAt, long interval) {
        this.adName = adName;
        this.showAt = showAt;
        this.interval = interval;
    }

    public String getAdName() {
        return adName;
    }

    public int getShowAt() {
        return showAt;
    }

    public long getInterval() {
        return interval;
    }
}
