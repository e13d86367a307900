/*
 * Listener for an AppLovin native ad loaded ahead of time. It stores the result on
 * AppLovinAdManager instead of attaching it to a view, and reports to the optional callback.
 */
package ads.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;

/**
 * Preloads the language screen's AppLovin native ad: the ad and its view are kept on the manager
 * for the screen to place, and the listener hears the result.
 */
public final class AppLovinMediaNativeListener extends MaxNativeAdListener {
    public final AppLovinAdManager manager;
    public final IMediationCallbackListener listener;

    public AppLovinMediaNativeListener(AppLovinAdManager manager, IMediationCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d(manager.tag, "Native ad loaded");
        // Each load overwrites the previous ad and view; a failure leaves any earlier ones in
        // place.
        manager.nativeAd = ad;
        manager.nativeAdView = nativeAdView;
        // The callback is optional, so a null listener just skips the notification.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(manager.tag, "onNativeAdLoadFailed: " + error.getMessage());
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
