/*
 * Immutable pair returned by AdShowSettingsParser.parseFilteredAd: the ad_id and network_name of
 * the chosen active entry, exposed through getters.
 */
package com.example.admob_ads_manager.data.model;

/**
 * The ad unit and network the ad config names for one placement.
 */
public final class FilteredAd {
    public final String adId;
    public final String networkName;

    public FilteredAd(String adId, String networkName) {
        this.adId = adId;
        this.networkName = networkName;
    }

    public String getAdId() {
        return adId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
