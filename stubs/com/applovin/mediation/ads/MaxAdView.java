// Stand-in for the AppLovin MAX banner/MREC view: it stays empty and reports no fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxErrorCode;

/**
 * The format is unused here; the SDK's view loads ads of that format.
 */
public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxErrorCode.postNoFill(error -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }
}
