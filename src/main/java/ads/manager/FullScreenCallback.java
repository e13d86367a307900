/*
 * Reacts to full-screen show, dismissal and show-failure events for three kinds of ad, chosen by
 * mode, which also decides how target and extra are cast. Mode 0 handles a rewarded ad: target is
 * the AdManager, extra is the rewarded listener, and each event resets the manager. Mode 1 handles
 * an app open ad shown over an activity: it clears the stored ad and isShowingAd, finishes the
 * activity and requests a new ad. Any other mode handles the splash open ad, moving from the extra
 * activity to MainActivity after writing two PreferenceHelper flags.
 */
package ads.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.example.admob_ads_manager.data.utils.AdDismissHandler;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import appopen.AppOpenManager;
import utils.PreferenceHelper;

public final class FullScreenCallback extends FullScreenContentCallback {
    // 0: rewarded ad, 1: app open ad with its activity, otherwise splash open ad
    public final int mode;
    /**
     * Cast by mode: AdManager for 0, Activity for 1, AppOpenManager otherwise.
     */
    public final Object target;
    /**
     * Cast by mode: the rewarded listener for 0, AppOpenManager for 1, the splash Activity
     * otherwise.
     */
    public final Object extra;

    public FullScreenCallback(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Shortcut for mode 1; the activity goes into target and the manager into extra, the reverse
     * of the argument order.
     */
    public FullScreenCallback(AppOpenManager appOpenAdManager, Activity activity) {
        this.mode = 1;
        this.extra = appOpenAdManager;
        this.target = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        Object target = this.target;
        Object extra = this.extra;
        switch (mode) {
            case 0:
                AdManager adManager = (AdManager) target;
                Log.d(adManager.tag, "onAdDismissedFullScreenContent");
                // Resetting before notifying means a listener that starts a new load finds
                // rewardedAd null and every flag off.
                adManager.reset();
                IMediationRewardedCallbackListener iMediationRewardedCallbackListener = (IMediationRewardedCallbackListener) extra;
                if (iMediationRewardedCallbackListener != null) {
                    iMediationRewardedCallbackListener.onAdDismissed();
                }
                // Dismissal sets key 3 true and key 2 false, the reverse of what
                // onAdShowedFullScreenContent writes.
                adManager.preferences.putBoolean(3, true);
                adManager.preferences.putBoolean(2, false);
                return;
            case 1:
                AppOpenManager appOpenAdManager = (AppOpenManager) extra;
                // Dropping the shown ad and clearing isShowingAd lets the loadAd call below fetch
                // a replacement.
                appOpenAdManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                Activity activity = (Activity) target;
                if (activity != null) {
                    // A 0,0 transition asks for no animation on the finish that follows.
                    activity.overridePendingTransition(0, 0);
                }
                if (activity != null) {
                    activity.finish();
                }
                AdDismissHandler.getInstance().onAdDismissed();
                MediationAdManager.interstitialCount = 0;
                appOpenAdManager.loadAd();
                return;
            default:
                // Splash path: shared state is cleared first, so if starting MainActivity throws,
                // the error is only logged and the cleared state remains.
                AppUtils.flag = Boolean.TRUE;
                AdDismissHandler.getInstance().onAdDismissed();
                MediationAdManager.interstitialCount = 0;
                ((AppOpenManager) target).appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                try {
                    Log.d("OpenAdManager", "onAdDismissedFullScreenContent: ");
                    PreferenceHelper.putBoolean("show_open_ad", true);
                    PreferenceHelper.putBoolean("is_on_splash", false);
                    // Starts MainActivity from the splash activity and then finishes the splash,
                    // so Back does not return to it.
                    safedkStartActivity((Activity) extra, new Intent((Activity) extra, MainActivity.class));
                    ((Activity) extra).finish();
                    return;
                } catch (Exception e) {
                    Log.e("OpenAdManager", "onAdDismissedFullScreenContent: " + e.getMessage());
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        Object target = this.target;
        Object extra = this.extra;
        switch (mode) {
            case 0:
                AdManager adManager = (AdManager) target;
                Log.d(adManager.tag, "onAdFailedToShowFullScreenContent");
                // Unlike dismissal, a show failure writes no preference keys.
                adManager.reset();
                ((IMediationRewardedCallbackListener) extra).onAdFailedToShow();
                return;
            case 1:
                String message = "Ad Failed To Show Full-Screen Content: " + adError.getMessage();
                Log.e("AppOpenManager", message);
                // Mode 1 finishes the activity on a show failure too, and drops the failed ad for
                // a new one, but does not reset the count.
                ((AppOpenManager) extra).appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                ((AppOpenManager) extra).loadAd();
                Activity activity = (Activity) target;
                if (activity != null) {
                    activity.overridePendingTransition(0, 0);
                }
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                // A show failure on the splash path does not clear the shared state that dismissal
                // clears; it only writes the flags and moves on to MainActivity.
                try {
                    Log.d("OpenAdManager", "onAdFailedToShowFullScreenContent: ");
                    PreferenceHelper.putBoolean("show_open_ad", true);
                    PreferenceHelper.putBoolean("is_on_splash", false);
                    safedkStartActivity((Activity) extra, new Intent((Activity) extra, MainActivity.class));
                    ((Activity) extra).finish();
                    return;
                } catch (Exception e) {
                    Log.e("OpenAdManager", "onAdDismissedFullScreenContent: " + e.getMessage());
                    return;
                }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                AdManager adManager = (AdManager) target;
                Log.d(adManager.tag, "onAdShowedFullScreenContent");
                // Showing also resets the manager, so rewardedAd is already null while the ad is
                // on screen.
                adManager.reset();
                IMediationRewardedCallbackListener iMediationRewardedCallbackListener = (IMediationRewardedCallbackListener) extra;
                if (iMediationRewardedCallbackListener != null) {
                    iMediationRewardedCallbackListener.onAdShowed();
                }
                adManager.preferences.putBoolean(3, false);
                adManager.preferences.putBoolean(2, true);
                return;
            case 1:
                // Marks an app open ad as on screen; the dismiss and failure paths clear this flag
                // again.
                AppOpenManager.isShowingAd = true;
                return;
            default:
                AppOpenManager.isShowingAd = true;
                AppOpenAd appOpenAd = ((AppOpenManager) target).appOpenAd;
                return;
        }
    }

    // Starts the activity
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // A null intent returns before any activity start.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
