// Stand-in for the AppLovin MAX native ad loader: every load reports no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxErrorCode;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The given view is ignored here; the MAX SDK renders a loaded ad into it.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxErrorCode.postNoFill(error -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, error);
            }
        });
    }
}
