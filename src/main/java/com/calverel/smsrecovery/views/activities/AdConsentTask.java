/*
 * Carries a context and a consent flag to a background thread and, when run, passes the flag to
 * AppLovin's user consent setting.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;

/**
 * Run on a background executor by LaunchActivity.initializeAds: hands the consent state read there
 * to the AppLovin SDK before any AppLovin ad is requested.
 */
public final class AdConsentTask implements Runnable {
    public final Context context;
    public final boolean canLoadAds;

    public AdConsentTask(Context context, boolean canLoadAds) {
        this.context = context;
        this.canLoadAds = canLoadAds;
    }

    @Override
    public final void run() {
        // canLoadAds is passed unchanged as the consent answer: true grants consent, false
        // withholds it.
        AppLovinPrivacySettings.setHasUserConsent(canLoadAds, context);
    }
}
