// Stand-in for SafeDK's brand-safety hook, which its build step wraps around ad-click intents: it only logs.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String packageName) {
        Log.d("SafeDK", "ad click from " + packageName + ": " + intent);
    }
}
