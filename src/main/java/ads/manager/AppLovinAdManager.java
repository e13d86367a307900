/*
 * Keeps the AppLovin ad objects and flags in one lazily created singleton, which the AppLovin
 * listener classes read and update. createProgressDialog prepares the dialog that
 * ProgressAdShowTask and the listeners later dismiss. loadRewardedAd starts a rewarded load whose
 * outcome arrives in AppLovinRewardedListener.
 */
package ads.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;

/**
 * Process-wide holder for AppLovin ad state, the AppLovin twin of AdManager; the AppLovin
 * listeners write back into its public fields.
 */
public final class AppLovinAdManager {
    public static AppLovinAdManager instance;
    public String tag;
    public Activity activity;
    public boolean finishActivity;
    public boolean noAdsEnabled;
    public ProgressDialog progressDialog;
    public MaxInterstitialAd interstitialAd;
    public MaxInterstitialAd splashInterstitialAd;
    public MaxRewardedAd rewardedAd;
    public boolean rewardedLoaded;
    public boolean showRewardedOnLoad;
    // the preloaded native ad of the language screen and the view it was rendered into
    public MaxAd nativeAd;
    public MaxNativeAdView nativeAdView;

    public static AppLovinAdManager getInstance() {
        // The manager is created on the first call, and tag is set to the full class name before
        // the object is stored in instance.
        if (instance == null) {
            AppLovinAdManager manager = new AppLovinAdManager();
            manager.tag = AppLovinAdManager.class.getName();
            instance = manager;
        }
        return instance;
    }

    // Same network check as AdManager.canRequestAds.
    public static boolean canRequestAds(Context context) {
        return AdManager.canRequestAds(context);
    }

    public final void createProgressDialog(Context context) {
        // Each call replaces the previous dialog object. The dialog is only built here, not shown,
        // and setCancelable(false) stops back presses and outside taps from closing it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please Wait!");
        progressDialog.setMessage("Showing Ad...");
        progressDialog.setCancelable(false);
    }

    public final void loadRewardedAd(Activity activity, String adUnitId, IMediationRewardedCallbackListener listener) {
        Log.d(tag, "loadRewardedAd: isEnabledNoAds=" + noAdsEnabled);
        // No load is attempted while offline or after ads were turned off; the listener then
        // receives no callback at all.
        if (!canRequestAds(activity) || noAdsEnabled) {
            return;
        }
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // A new listener is set on every call, so events go to the listener passed most recently.
        rewardedAd.setListener(new AppLovinRewardedListener(this, listener));
        rewardedAd.loadAd();
    }
}
