/*
 * Load callback for the regular AdMob interstitial; it stores the ad on AdManager for a later
 * show.
 */
package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial on the manager until showInterstitial shows it.
 */
public final class InterstitialAdHolder extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public InterstitialAdHolder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        manager.interstitialAd = interstitialAd;
        Log.d(manager.tag, "onInterstitialAdLoaded");
        // Mode 0 tells InterstitialFullScreenCallback that this is the regular interstitial, not
        // the splash one.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 0));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(manager.tag, "onInterstitialAdFailedToLoad: " + loadAdError.getMessage());
        // Cleared on failure, so ProgressAdShowTask kind 0 finds null and only dismisses its
        // dialog.
        manager.interstitialAd = null;
    }
}
