/*
 * Routes AppLovin interstitial events for both the normal and the splash interstitial of
 * AppLovinAdManager. In either mode, closing an ad dismisses the progress dialog, finishes the
 * stored activity when asked, and resets MediationAdManager.interstitialCount.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.example.admob_ads_manager.data.utils.AdDismissHandler;

/**
 * AppLovin interstitial events. Mode 0 keeps the loaded ad for showInterstitial; mode 1 is the
 * splash, shown as soon as it loads, with its progress dialog dismissed either way.
 */
public final class AppLovinInterstitialListener implements MaxAdListener {
    public final AppLovinAdManager manager;
    // 0: interstitial, 1: splash interstitial
    public final int mode;

    public AppLovinInterstitialListener(AppLovinAdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Log.d(manager.tag, "onInterstitialAdLoaded: mode " + mode);
        // Mode 0 only logs, leaving the loaded ad to be shown later.
        if (mode == 1) {
            // The dialog is dismissed first so it is not left above the full-screen ad.
            dismissProgressDialog();
            manager.splashInterstitialAd.showAd();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(manager.tag, "onInterstitialAdLoadFailed: " + error.getMessage());
        if (mode == 1) {
            dismissProgressDialog();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.d(manager.tag, "The ad was shown.");
    }

    // As for AdMob: the activity is finished when asked for, and the interstitial count restarts.
    @Override
    public final void onAdHidden(MaxAd ad) {
        Log.d(manager.tag, "The ad was dismissed.");
        dismissProgressDialog();
        if (manager.finishActivity) {
            Activity activity = manager.activity;
            if (activity != null) {
                // The reference is cleared after finishing, so a later dismissal cannot finish the
                // same activity again.
                activity.finish();
                manager.activity = null;
            }
        }
        AdDismissHandler.getInstance().onAdDismissed();
        MediationAdManager.interstitialCount = 0;
    }

    private void dismissProgressDialog() {
        Dialog dialog = manager.progressDialog;
        // The isShowing check skips a dialog that was never shown or is already gone; the field
        // itself keeps its value.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
