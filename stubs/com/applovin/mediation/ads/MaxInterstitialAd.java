// Stand-in for the AppLovin MAX interstitial: never ready, every load reports no fill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxErrorCode;

public final class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxErrorCode.postNoFill(error -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * The body is empty here, so nothing is shown; the MAX SDK shows the loaded ad in full screen.
     */
    public void showAd() {
    }
}
