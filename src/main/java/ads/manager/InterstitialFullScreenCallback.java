/*
 * Handles full-screen events for interstitial ads whose load callback is an InterstitialAdHolder
 * (mode 0) or a RewardedInterstitialHolder (any other mode). Both kinds of holder reach the shared
 * AdManager through their manager field. Showing clears the stored ad (interstitialAd for mode 0,
 * splashInterstitialAd otherwise) and sets preference key 3 false and key 2 true. Dismissal
 * reverses those keys, finishes the manager's activity when finishActivity is set, notifies
 * AdDismissHandler and zeroes MediationAdManager.interstitialCount. A show failure is only logged.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;

import com.example.admob_ads_manager.data.utils.AdDismissHandler;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    // 0: callback is an InterstitialAdHolder, otherwise a RewardedInterstitialHolder
    public final int mode;
    /**
     * Typed as the SDK load callback but cast to a holder according to mode; a holder of the other
     * kind makes the cast throw ClassCastException.
     */
    public final InterstitialAdLoadCallback callback;

    public InterstitialFullScreenCallback(InterstitialAdLoadCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        InterstitialAdLoadCallback callback = this.callback;
        switch (mode) {
            case 0:
                InterstitialAdHolder holder = (InterstitialAdHolder) callback;
                Log.d(holder.manager.tag, "The ad was dismissed.");
                AdManager manager = holder.manager;
                // The activity is finished at most once: the field is cleared after finishing, so
                // a later dismissal with finishActivity still true finds null and does nothing.
                if (manager.finishActivity) {
                    Activity activity = manager.activity;
                    if (activity != null) {
                        activity.finish();
                        manager.activity = null;
                    }
                }
                AdDismissHandler.getInstance().onAdDismissed();
                MediationAdManager.interstitialCount = 0;
                manager.preferences.putBoolean(3, true);
                manager.preferences.putBoolean(2, false);
                break;
            default:
                RewardedInterstitialHolder rewardedHolder = (RewardedInterstitialHolder) callback;
                Log.d(rewardedHolder.manager.tag, "The ad was dismissed.");
                AdManager rewardedManager = rewardedHolder.manager;
                if (rewardedManager.finishActivity) {
                    Activity activity = rewardedManager.activity;
                    if (activity != null) {
                        activity.finish();
                        rewardedManager.activity = null;
                    }
                }
                AdDismissHandler.getInstance().onAdDismissed();
                MediationAdManager.interstitialCount = 0;
                rewardedManager.preferences.putBoolean(3, true);
                rewardedManager.preferences.putBoolean(2, false);
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        InterstitialAdLoadCallback callback = this.callback;
        switch (mode) {
            case 0:
                // Nothing changes on failure: the stored ad and the preference keys keep the
                // values they had before the show attempt.
                Log.d(((InterstitialAdHolder) callback).manager.tag, "The ad failed to show.");
                break;
            default:
                Log.d(((RewardedInterstitialHolder) callback).manager.tag, "The ad failed to show.");
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        InterstitialAdLoadCallback callback = this.callback;
        switch (mode) {
            case 0: {
                InterstitialAdHolder holder = (InterstitialAdHolder) callback;
                AdManager manager = holder.manager;
                // Clearing interstitialAd once the ad is shown leaves the manager without an
                // interstitial until a new one is loaded.
                manager.interstitialAd = null;
                Log.d(manager.tag, "The ad was shown.");
                manager.preferences.putBoolean(3, false);
                manager.preferences.putBoolean(2, true);
                break;
            }
            default: {
                RewardedInterstitialHolder rewardedHolder = (RewardedInterstitialHolder) callback;
                AdManager manager = rewardedHolder.manager;
                // This mode clears splashInterstitialAd instead of interstitialAd.
                manager.splashInterstitialAd = null;
                Log.d(manager.tag, "The ad was shown.");
                manager.preferences.putBoolean(3, false);
                manager.preferences.putBoolean(2, true);
                break;
            }
        }
    }
}
