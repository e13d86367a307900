/*
 * Receives the result of AdManager.loadRewardedAd. On failure it resets the manager and tells the
 * listener; on success it stores the ad and marks it loaded. When showWhenLoaded is set and a
 * listener exists, it shows the ad at once, with a FullScreenCallback in mode 0 for screen events
 * and a DispatchingCallback as the reward listener.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;

import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.calverel.smsrecovery.listeners.DispatchingCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdManager manager;
    public final IMediationRewardedCallbackListener listener;
    public final Activity activity;

    public RewardedLoadCallback(Activity activity, IMediationRewardedCallbackListener listener, AdManager manager) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager manager = this.manager;
        Log.d(manager.tag, loadAdError.getMessage());
        manager.reset();

        IMediationRewardedCallbackListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailedToLoad();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        AdManager manager = this.manager;
        // Without showWhenLoaded, the ad stays in manager.rewardedAd with rewardedLoaded true;
        // nothing is shown and the listener is not called.
        manager.rewardedAd = ad;
        manager.rewardedLoaded = true;
        Log.d(manager.tag, "onRewardAdLoaded");
        Log.d(manager.tag, "onRewardAdLoaded: loadAndShowRewardAd ===> " + manager.showWhenLoaded);

        IMediationRewardedCallbackListener listener = this.listener;
        if (listener != null && manager.showWhenLoaded) {
            listener.onAdLoaded();
            // Set before show so that show, dismissal and show-failure events reach
            // FullScreenCallback mode 0.
            manager.rewardedAd.setFullScreenContentCallback(new FullScreenCallback(0, manager, listener));
            RewardedAd rewardedAdToShow = manager.rewardedAd;
            DispatchingCallback callback = new DispatchingCallback(2, manager, listener);
            rewardedAdToShow.show(this.activity, callback);
            // onAdShowed runs here as soon as show returns, and FullScreenCallback mode 0 calls it
            // again when the SDK reports the show.
            listener.onAdShowed();
        }
    }
}
