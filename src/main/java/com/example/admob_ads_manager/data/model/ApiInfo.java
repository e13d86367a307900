package com.example.admob_ads_manager.data.model;

/**
 * The "api_info" remote config value; the app reads none of its fields.
 */
public final class ApiInfo {
}
