/*
 * Turns two remote JSON strings into model objects: parse builds the AdItem list, and
 * parseFilteredAd scans the ad list for one placement's unit. Both catch JSONException and return
 * null, so callers read null as "no config".
 */
package com.example.admob_ads_manager.data.utils;

import android.util.Log;

import com.example.admob_ads_manager.data.model.AdItem;
import com.example.admob_ads_manager.data.model.FilteredAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the two ad configs: "ad_show_setting", an array of {ad_name, show_at, interval}, and the
 * ad JSON, {"ad_ids": [{placement_ids, ad_id, network_name, Ad, status}]}.
 */
public final class AdShowSettingsParser {

    // null when the setting is missing or malformed
    public static List<AdItem> parse(String adShowSetting) {
        try {
            // A string that is not a JSON array throws here and ends in the catch with null.
            JSONArray array = new JSONArray(adShowSetting);
            List<AdItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getString, getInt and getLong throw when a key is missing, so one bad entry
                // discards the whole list instead of skipping it.
                items.add(new AdItem(item.getString("ad_name"), item.getInt("show_at"), item.getLong("interval")));
            }
            return items;
        } catch (JSONException e) {
            Log.d("AdShowSettingsParser", "parse: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the times-th active entry (status 1) that lists placementId, counting from 1 (0 also
     * means the first), or null when there is none or the JSON is empty or malformed.
     */
    public static FilteredAd parseFilteredAd(int times, String adJson, String placementId) {
        try {
            // A missing ad_ids key, or an entry without placement_ids, throws and ends the whole
            // scan with null, even if a later entry would match.
            JSONArray ads = new JSONObject(adJson).getJSONArray("ad_ids");
            int found = 0;
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                JSONArray placements = ad.getJSONArray("placement_ids");
                for (int j = 0; j < placements.length(); j++) {
                    // Example: with times 2 and entries A (status 1), B (status 0) and C (status
                    // 1) all listing "home", A makes found 1, B fails the status check, and C
                    // makes found 2 and is returned. An entry that lists the placement twice
                    // counts twice.
                    if (ad.optInt("status") == 1 && placements.getString(j).equals(placementId) && ++found >= times) {
                        return new FilteredAd(ad.getString("ad_id"), ad.getString("network_name"));
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("AdShowSettingsParser", "parseFilteredAd: " + e.getMessage());
        }
        return null;
    }
}
