/*
 * Forwards AppLovin rewarded events to an IMediationRewardedCallbackListener and keeps two flags
 * on AppLovinAdManager. rewardedLoaded tracks whether a loaded ad is waiting, and
 * showRewardedOnLoad marks a request to display the ad as soon as it loads.
 */
package ads.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;

/**
 * Rewarded events of AppLovin, passed on to the app's listener; a load that was asked to show is
 * shown at once.
 */
public final class AppLovinRewardedListener implements MaxRewardedAdListener {
    public final AppLovinAdManager manager;
    public final IMediationRewardedCallbackListener listener;

    public AppLovinRewardedListener(AppLovinAdManager manager, IMediationRewardedCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        manager.rewardedLoaded = true;
        Log.d(manager.tag, "onRewardAdLoaded: showRewardedOnLoad ===> " + manager.showRewardedOnLoad);
        // With a null listener the ad is not shown on load, and showRewardedOnLoad stays set.
        if (listener != null && manager.showRewardedOnLoad) {
            // The flag is cleared before showing, so a later load is not also shown automatically.
            manager.showRewardedOnLoad = false;
            listener.onAdLoaded();
            manager.rewardedAd.showAd();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(manager.tag, "onRewardAdLoadFailed: " + error.getMessage());
        manager.rewardedLoaded = false;
        // Both flags drop on failure, so a pending show request does not carry over to the next
        // load.
        manager.showRewardedOnLoad = false;
        if (listener != null) {
            listener.onAdFailedToLoad();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // A closed ad counts as used, so rewardedLoaded stays false until a new load succeeds.
        manager.rewardedLoaded = false;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (listener != null) {
            listener.onRewardedVideoCompleted();
        }
    }
}
