/*
 * Load callback for the AdMob splash interstitial. It stores the ad on AdManager, attaches the
 * mode-1 full-screen callback and shows the ad in the stored activity at once.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Splash interstitial load: the ad is shown in the given activity as soon as it loads; either way
 * the progress dialog shown for the load is dismissed.
 */
public final class RewardedInterstitialHolder extends InterstitialAdLoadCallback {
    public final AdManager manager;
    public final Activity activity;

    public RewardedInterstitialHolder(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        manager.splashInterstitialAd = interstitialAd;
        Log.d(manager.tag, "onSplashInterstitialAdLoaded");
        // The callback is attached before show, so no full-screen event is missed.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 1));
        // The dialog is closed before the ad appears, so it does not sit above it.
        dismissProgressDialog();
        interstitialAd.show(activity);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(manager.tag, "onSplashInterstitialAdFailedToLoad: " + loadAdError.getMessage());
        manager.splashInterstitialAd = null;
        dismissProgressDialog();
    }

    public final void dismissProgressDialog() {
        Dialog dialog = manager.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            // The field is cleared, so a second call from another path finds null and does
            // nothing.
            manager.progressDialog = null;
        }
    }
}
