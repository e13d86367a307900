/*
 * Purchase callback for the premium screen. Only a successful result changes state, in this order:
 * the preferences are written, mediation ads are disabled, then the activity is recreated so it
 * redraws from the new flags.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;

import ads.manager.MediationAdManager;
import billing.PurchaseCallback;
import com.calverel.smsrecovery.iap.interfaces.PurchaseResponse;
import utils.PreferenceHelper;

/**
 * Purchase results of the paywall. A purchase the billing layer reports turns premium on: ads off,
 * "is_ads_disabled" and "current_sku" stored, and the screen rebuilt in its subscribed state.
 * Cancelled and failed purchases change nothing.
 */
public final class PremiumBillingListener implements PurchaseResponse {

    public final PremiumActivity activity;

    public PremiumBillingListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseResult(PurchaseCallback result) {
        Log.d("PremiumActivity", "InappBilling purchase done: " + result.sku);
        // Every reported purchase sets these, whatever its sku; a later purchase's sku overwrites
        // the one stored before.
        PreferenceHelper.putBoolean("is_ads_disabled", true);
        PreferenceHelper.putString("current_sku", result.sku);
        MediationAdManager.getInstance().disableMediationAds();
        // Posting through runOnUiThread lets this callback arrive on any thread.
        activity.runOnUiThread(activity::recreate);
    }

    @Override
    public void onPurchaseCancelled() {
        Log.d("PremiumActivity", "InappBilling purchase cancelled.");
    }

    @Override
    public void onPurchaseFailed() {
        Log.d("PremiumActivity", "InappBilling purchase failed.");
    }
}
