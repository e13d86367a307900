/*
 * Receives the AdMob load result for AppOpenManager. A success stores the ad, so isAdAvailable
 * turns true. Either outcome is passed to openAdResponse when one is set.
 */
package appopen;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stores a loaded app open ad on the manager and tells the waiting splash, if any, the result.
 */
public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenAdLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // The ad is stored before the listener hears true, so the listener can call
        // showAdIfAvailable at once.
        manager.appOpenAd = ad;
        if (manager.openAdResponse != null) {
            manager.openAdResponse.onAdResponse(true);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure leaves appOpenAd as it was. While it is still null, a later loadAd sends a new
        // request.
        Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
        if (manager.openAdResponse != null) {
            manager.openAdResponse.onAdResponse(false);
        }
    }
}
