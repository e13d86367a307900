/*
 * Routes each ad request of the app to AdMob or AppLovin, whichever network the stored ad JSON
 * names for the placement. Every show or load method first asks isNetworkAvailable whether
 * requests are blocked. It then asks getFilteredAd for an ad id and network, and a switch on the
 * upper-cased network name hands the work to the AdManager or AppLovinAdManager singleton, reading
 * and writing that manager's public fields directly. Interstitials also pass the quota check in
 * shouldShowInterstitial. setInitialized must run with an init callback set before any request can
 * pass the block check.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.example.admob_ads_manager.data.interfaces.IMediationSDKInitializationCallback;
import com.example.admob_ads_manager.data.model.AdItem;
import com.example.admob_ads_manager.data.model.FilteredAd;
import com.example.admob_ads_manager.data.utils.AdConfigManager;
import com.example.admob_ads_manager.data.utils.AdShowSettingsParser;
import com.example.admob_ads_manager.data.utils.InterstitialTimer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton front for both ad networks. It keeps the SDK-ready and ads-disabled gates that every
 * request method checks before touching a network manager.
 */
public final class MediationAdManager {

    /**
     * Lazily created by getInstance; every method that reads shimmerEnabled goes through
     * getInstance(), so it reads this same object.
     */
    public static MediationAdManager instance;
    public String tag;
    public Context context;
    /**
     * Handed to CallbackHolder.getInstance both to store the ads-disabled flag and to read the ad
     * JSON in getFilteredAd.
     */
    public SharedPreferences prefs;
    /**
     * Receives onSuccess or onFailure from setInitialized. While it is null, setInitialized
     * changes nothing, sdkReady stays false and isNetworkAvailable keeps blocking every request.
     */
    public IMediationSDKInitializationCallback initCallback;
    public String configKey;
    public String adUnitKey;
    public FirebaseRemoteConfig remoteConfig;
    public int adFrequency;
    public int placementIndex;
    public boolean rewardedReady;
    /**
     * Written only by disableMediationAds and enableMediationAds. When true, isNetworkAvailable
     * reports requests as blocked even on a working connection.
     */
    public boolean adsDisabled;
    /**
     * Set to false when showMediaNativeAd routes to AdMob and to true when it routes to AppLovin.
     */
    public boolean nativeLoading;
    /**
     * Starts true in getInstance. When true, the native loaders start the shimmer and make it
     * visible before requesting, so a non-null shimmer view must be passed to them.
     */
    public boolean shimmerEnabled;
    /**
     * Only setInitialized changes this flag; isNetworkAvailable treats false as blocked.
     */
    public boolean sdkReady;
    public ExecutorService executor;
    /**
     * Shared by splash and regular interstitial checks and never reset here. Every call to
     * shouldShowInterstitial raises it by one, including calls that end in "do not show".
     */
    public static int interstitialCount = 0;

    /**
     * The first call builds the instance and fills its defaults: -1 for frequency and placement
     * index, ads enabled, shimmer on, SDK not ready and a single-thread executor. Later calls
     * return that same object with whatever state earlier calls left in it.
     */
    public static MediationAdManager getInstance() {
        if (instance == null) {
            MediationAdManager manager = new MediationAdManager();
            manager.tag = MediationAdManager.class.getName();
            manager.context = null;
            manager.prefs = null;
            manager.initCallback = null;
            manager.configKey = null;
            manager.adUnitKey = null;
            manager.remoteConfig = null;
            manager.adFrequency = -1;
            manager.placementIndex = -1;
            manager.rewardedReady = false;
            manager.adsDisabled = false;
            manager.nativeLoading = false;
            manager.shimmerEnabled = true;
            manager.sdkReady = false;
            manager.executor = Executors.newSingleThreadExecutor();
            instance = manager;
        }
        return instance;
    }

    // Decides from the configured ad items whether an interstitial of the given name may be shown now.
    public static Boolean shouldShowInterstitial(String adName) {
        try {
            List adItems = AdConfigManager.getInstance().adShowSettings;
            Log.d("ShowInterstitial", "AdItems: " + adItems);
            interstitialCount++;
            // Without any configured settings every interstitial is allowed.
            if (adItems == null) {
                return Boolean.TRUE;
            }
            // Only items whose name equals adName are considered. If none matches, or every match
            // is skipped by the quota test, the loop ends and the result is FALSE.
            for (AdItem item : (List<AdItem>) adItems) {
                if (!item.getAdName().equals(adName)) {
                    continue;
                }
                // The splash item uses the same rules as the others, except that a
                // time-since-last-ad of exactly 0 always lets it through.
                if (item.getAdName().equals("interstitial_splash")) {
                    // showAt of 0 switches this placement off completely.
                    if (item.getShowAt() == 0) {
                        Log.d("ShowInterstitial", "shouldShowInterAd: false");
                        return Boolean.FALSE;
                    }
                    // The item is skipped only while both limits still hold. Example with showAt 3
                    // and interval 30: on the first call the count is 1, and if 10 has passed
                    // since the last ad, 1 < 3 and 10 < 30, so the item is skipped. On the third
                    // call the count is 3, which is not below 3, so the result is TRUE whatever
                    // the elapsed time.
                    if (interstitialCount < item.getShowAt()
                            && InterstitialTimer.getInstance().getTimeSinceLastAd() < item.getInterval()
                            && InterstitialTimer.getInstance().getTimeSinceLastAd() != 0L) {
                        continue;
                    }
                    Log.d("ShowInterstitial", "shouldShowInterAd: true");
                    return Boolean.TRUE;
                }
                if (item.getShowAt() == 0) {
                    Log.d("ShowInterstitial", "shouldShowInterAd: false");
                    return Boolean.FALSE;
                }
                // Either limit being reached is enough. A count at or above showAt, or an elapsed
                // time at or above interval, gives TRUE.
                if (interstitialCount < item.getShowAt()
                        && InterstitialTimer.getInstance().getTimeSinceLastAd() < item.getInterval()) {
                    continue;
                }
                Log.d("ShowInterstitial", "shouldShowInterAd: true");
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            Log.e("ShowInterstitial", "shouldShowInterAd: " + e.getMessage());
            return Boolean.FALSE;
        }
    }

    // Returns true when no ad should be requested: SDK not ready, no context, no connection or ads disabled.
    public boolean isNetworkAvailable() {
        // Starts as "blocked". Only the one path where every check passes clears it, so each early
        // return and the catch report true.
        boolean util = true;
        if (sdkReady) {
            Context context = this.context;
            if (context != null) {
                try {
                    // A null capabilities object from getNetworkCapabilities throws on
                    // hasTransport inside this try and ends in the catch, which also returns true.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager == null) {
                        return util;
                    }
                    Network network = connectivityManager.getActiveNetwork();
                    if (network == null) {
                        return util;
                    }
                    NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                    // Only cellular or Wi-Fi transports count. A network offering neither, for
                    // example Ethernet alone, is treated as offline.
                    if (!nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return util;
                    }
                } catch (Exception e) {
                    Log.e("TAG", "isNetworkAvailable: " + e.getMessage());
                    return util;
                }
                // The connection is fine at this point, but a disabled-ads state still blocks, so
                // both conditions must hold for false.
                if (!adsDisabled) {
                    util = false;
                }
            }
        }
        return util;
    }


    /**
     * Sets the local gate, sets noAdsEnabled on both network managers, and stores the flag through
     * CallbackHolder under key 1, the same slot enableMediationAds writes. The AppLovin show and
     * load paths check noAdsEnabled themselves as well. If a step throws, the steps before it stay
     * applied and the error is only logged.
     */
    public void disableMediationAds() {
        try {
            adsDisabled = true;
            AdManager adMobManager = AdManager.getInstance();
            if (adsDisabled) {
                adMobManager.noAdsEnabled = true;
            }
            AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
            if (adsDisabled) {
                appLovinAdManager.noAdsEnabled = true;
            }
            com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(prefs).putBoolean(1, adsDisabled);
        } catch (Exception e) {
            Log.e(tag, "disableMediationAds: " + e.getMessage());
        }
    }

    /**
     * Clears the local flag and the networks' no-ads flags, which lets requests go out again.
     */
    public void enableMediationAds() {
        try {
            adsDisabled = false;
            AdManager adMobManager = AdManager.getInstance();
            // Copies the now-false local flag, so both networks are re-enabled together.
            adMobManager.noAdsEnabled = adsDisabled;
            AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
            appLovinAdManager.noAdsEnabled = adsDisabled;
            com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(prefs).putBoolean(1, adsDisabled);
        } catch (Exception e) {
            Log.e(tag, "enableMediationAds: " + e.getMessage());
        }
    }

    /**
     * Calls from code that has not set initCallback are ignored, so sdkReady can only change once
     * a callback is registered.
     */
    public void setInitialized(boolean init) {
        if (initCallback != null) {
            if (init) {
                sdkReady = true;
                initCallback.onSuccess();
            } else {
                sdkReady = false;
                initCallback.onFailure();
            }
        }
    }

    /**
     * Reads the ad JSON stored under "AD_JSON_KEY" in the SharedPreferences that CallbackHolder
     * wraps as its target. It passes that JSON to AdShowSettingsParser with the occurrence number
     * and placement type. Callers treat a null result as "no ad configured for this placement".
     */
    public FilteredAd getFilteredAd(int times, String adType) {
        String adJsonString = ((SharedPreferences) com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(prefs).target).getString("AD_JSON_KEY", "");
        return AdShowSettingsParser.parseFilteredAd(times, adJsonString, adType);
    }

    /**
     * Shows the splash interstitial. It checks the splash quota and then the block state, and
     * returns silently on either one; unlike showInterstitial, it never finishes the activity.
     */
    public void showInterstitialSplash(FragmentActivity activity, String interstitialType) {
        if (!shouldShowInterstitial("interstitial_splash")) {
            Log.d("ShowInterstitialSplash", "shouldShowInterAd inside function: false");
            return;
        }
        if (isNetworkAvailable()) return;
        FilteredAd ad = getFilteredAd(1, interstitialType);
        if (ad != null) {
            Log.d(tag, "showInterstitial: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showInterstitial: Filter Ad Network ==> " + ad.getNetworkName());
            // The upper-casing lets any letter case of the configured network name match. Any
            // other name falls through the switch and does nothing.
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    try {
                        // The manager keeps this activity for later finishing, and finishActivity
                        // is set to false for the splash flow.
                        adMobManager.activity = activity;
                        adMobManager.finishActivity = false;
                        if (!AdManager.canRequestAds(adMobManager.context)) {
                            if (adMobManager.finishActivity) {
                                Activity current = adMobManager.activity;
                                if (current != null) {
                                    current.finish();
                                    adMobManager.activity = null;
                                }
                            }
                        } else {
                            if (activity != null) {
                                // The dialog is shown before the load so it covers the wait. The
                                // catch below dismisses it if anything throws.
                                adMobManager.createProgressDialog(activity);
                                adMobManager.progressDialog.show();
                            }
                            // An already loaded splash ad is shown at once, after the dialog is
                            // closed.
                            if (adMobManager.splashInterstitialAd != null) {
                                try {
                                    Dialog dialog = adMobManager.progressDialog;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    adMobManager.splashInterstitialAd.show(activity);
                                } catch (Exception e) {
                                    Log.d(adMobManager.tag, "Exception showing already loaded ad.");
                                }
                            } else {
                                AdRequest request = new AdRequest.Builder().build();
                                // Otherwise a new interstitial is requested, and its result goes
                                // to RewardedInterstitialHolder together with the manager and this
                                // activity.
                                InterstitialAd.load(adMobManager.context, adMobAdId, request, new RewardedInterstitialHolder(adMobManager, activity));
                            }
                        }
                    } catch (Exception e) {
                        Log.d(adMobManager.tag, "loadAndShowInterstitialSplash: Exception caught.");
                        // The dialog is dismissed and cleared so that a failure leaves no dialog
                        // on screen and the next createProgressDialog starts fresh.
                        Dialog dialog = adMobManager.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            adMobManager.progressDialog = null;
                        }
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    try {
                        appLovinAdManager.activity = activity;
                        appLovinAdManager.finishActivity = false;
                        // AppLovin requests also need the manager's own noAdsEnabled to be false,
                        // which disableMediationAds sets.
                        if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                            MaxInterstitialAd splashAd = appLovinAdManager.splashInterstitialAd;
                            if (splashAd != null && splashAd.isReady()) {
                                try {
                                    appLovinAdManager.createProgressDialog(activity);
                                    appLovinAdManager.progressDialog.show();
                                    // A ready splash ad is shown by ProgressAdShowTask with
                                    // selector 2, posted 1000 ms later so the dialog is visible
                                    // first. new Handler() binds to the calling thread's Looper,
                                    // so this must run on a thread that has one, such as the main
                                    // thread.
                                    new Handler().postDelayed(new ProgressAdShowTask(2, appLovinAdManager, activity), 1000L);
                                } catch (Exception e) {
                                    Log.d(appLovinAdManager.tag, "Exception showing already loaded ad.");
                                }
                            } else {
                                if (activity != null) {
                                    appLovinAdManager.createProgressDialog(activity);
                                    appLovinAdManager.progressDialog.show();
                                }
                                // A splash ad that is missing or not ready is replaced by a new
                                // MaxInterstitialAd. Its listener is built with mode 1, the splash
                                // mode; loadInterstitial uses 0.
                                appLovinAdManager.splashInterstitialAd = new MaxInterstitialAd(appLovinAdId, activity);
                                appLovinAdManager.splashInterstitialAd.setListener(new AppLovinInterstitialListener(appLovinAdManager, 1));
                                appLovinAdManager.splashInterstitialAd.loadAd();
                            }
                        }
                    } catch (Exception e) {
                        Log.d(appLovinAdManager.tag, "loadAndShowInterstitialAdSplash: Exception caught.");
                        Dialog maxDialog = appLovinAdManager.progressDialog;
                        if (maxDialog != null) {
                            maxDialog.dismiss();
                            appLovinAdManager.progressDialog = null;
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Shows the preloaded regular interstitial. When finish is true, each path that does not show
     * an ad closes an activity, so the caller can move on.
     */
    public void showInterstitial(Activity activity, String interstitialType, boolean progress, boolean finish) {
        if (!shouldShowInterstitial("interstitial_all")) {
            // On quota refusal or a blocked state the caller's own activity parameter is finished
            // directly.
            if (finish && activity != null) activity.finish();
            Log.d("ShowInterstitial", "shouldShowInterAd inside function: false");
            return;
        }
        if (isNetworkAvailable()) {
            if (finish && activity != null) activity.finish();
            return;
        }
        FilteredAd ad = getFilteredAd(1, interstitialType);
        if (ad != null) {
            Log.d(tag, "showInterstitial: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showInterstitial: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    // This path does not set adMobManager.activity. Every finish branch below
                    // closes the activity stored by an earlier call such as loadInterstitial, not
                    // the activity parameter.
                    adMobManager.finishActivity = finish;
                    if (!AdManager.canRequestAds(activity)) {
                        if (adMobManager.finishActivity) {
                            Activity current = adMobManager.activity;
                            if (current != null) {
                                current.finish();
                                adMobManager.activity = null;
                                adMobManager.progressDialog = null;
                            }
                        }
                    } else {
                        InterstitialAd adMobInterstitialAd = adMobManager.interstitialAd;
                        if (adMobInterstitialAd != null) {
                            try {
                                // With progress, the dialog is shown and ProgressAdShowTask with
                                // selector 0 displays the AdMob ad 1500 ms later. Without
                                // progress, the ad is shown immediately.
                                if (progress && activity != null) {
                                    Log.d(adMobManager.tag, "showInterstitial: progressDialog: " + adMobManager.progressDialog);
                                    adMobManager.createProgressDialog(activity);
                                    adMobManager.progressDialog.show();
                                    new Handler().postDelayed(new ProgressAdShowTask(0, adMobManager, activity), 1500L);
                                } else {
                                    adMobInterstitialAd.show(activity);
                                }
                            } catch (Exception e) {
                                Log.d(adMobManager.tag, "showInterstitial: exception while showing ad dialog....");
                            }
                        } else {
                            // No AdMob ad is preloaded here. This method never starts a load; that
                            // is loadInterstitial's job.
                            if (adMobManager.finishActivity) {
                                Activity current = adMobManager.activity;
                                if (current != null) {
                                    current.finish();
                                    adMobManager.activity = null;
                                    adMobManager.progressDialog = null;
                                }
                            }
                            Log.d(adMobManager.tag, "The interstitial ad wasn't ready yet.");
                        }
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    appLovinAdManager.finishActivity = finish;
                    // canRequestAds is checked against the activity parameter, while the finish
                    // branches use the manager's stored activity.
                    if (!AppLovinAdManager.canRequestAds(activity)) {
                        if (appLovinAdManager.finishActivity) {
                            Activity current = appLovinAdManager.activity;
                            if (current != null) {
                                current.finish();
                                appLovinAdManager.activity = null;
                                appLovinAdManager.progressDialog = null;
                            }
                        }
                    } else {
                        MaxInterstitialAd maxInterstitialAd = appLovinAdManager.interstitialAd;
                        // A held AppLovin ad must also report isReady before it is shown.
                        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                            try {
                                // The progress path requires the manager's stored activity to be
                                // non-null but builds the dialog on the parameter.
                                // ProgressAdShowTask with selector 1 then shows the ad after 1500
                                // ms.
                                if (progress && appLovinAdManager.activity != null) {
                                    Log.d(appLovinAdManager.tag, "showInterstitial: progressDialog: " + appLovinAdManager.progressDialog);
                                    appLovinAdManager.createProgressDialog(activity);
                                    appLovinAdManager.progressDialog.show();
                                    new Handler().postDelayed(new ProgressAdShowTask(1, appLovinAdManager, activity), 1500L);
                                } else {
                                    appLovinAdManager.interstitialAd.showAd();
                                }
                            } catch (Exception e) {
                                Log.e(appLovinAdManager.tag, "showInterstitialAd: ", e);
                                // If showing throws, the flow still goes on by finishing the
                                // stored activity when requested.
                                if (appLovinAdManager.finishActivity) {
                                    Activity current = appLovinAdManager.activity;
                                    if (current != null) {
                                        current.finish();
                                        appLovinAdManager.activity = null;
                                        appLovinAdManager.progressDialog = null;
                                    }
                                }
                            }
                        } else if (appLovinAdManager.interstitialAd != null) {
                            if (appLovinAdManager.finishActivity) {
                                Activity current = appLovinAdManager.activity;
                                if (current != null) {
                                    current.finish();
                                    appLovinAdManager.activity = null;
                                    appLovinAdManager.progressDialog = null;
                                }
                            }
                        } else if (appLovinAdManager.finishActivity) {
                            Activity current = appLovinAdManager.activity;
                            if (current != null) {
                                current.finish();
                                appLovinAdManager.activity = null;
                                appLovinAdManager.progressDialog = null;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Preloads the regular interstitial that showInterstitial later displays. Unlike the show
     * methods, it applies no quota check.
     */
    public void loadInterstitial(Activity activity, String interstitialType, boolean progress, boolean finish) {
        if (isNetworkAvailable()) {
            return;
        }
        FilteredAd ad = getFilteredAd(1, interstitialType);
        if (ad != null) {
            Log.d(tag, "loadInterstitial: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "loadInterstitial: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    try {
                        // Storing the activity and the finish choice here is what
                        // showInterstitial's AdMob finish branches rely on later.
                        adMobManager.activity = activity;
                        adMobManager.finishActivity = finish;
                        // An ad already held is kept, so repeated calls do not replace a loaded
                        // ad. The progress argument has no effect on the AdMob path.
                        if (AdManager.canRequestAds(adMobManager.context) && adMobManager.interstitialAd == null) {
                            AdRequest request = new AdRequest.Builder().build();
                            // On success InterstitialAdHolder receives the result with the
                            // manager; this method gets no direct result.
                            InterstitialAd.load(adMobManager.context, adMobAdId, request, new InterstitialAdHolder(adMobManager));
                        }
                    } catch (Exception e) {
                        Log.d(adMobManager.tag, "loadInterstitial: ");
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    try {
                        appLovinAdManager.activity = activity;
                        appLovinAdManager.finishActivity = finish;
                        if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                            // The dialog is only created here, not shown. showInterstitial creates
                            // and shows its own.
                            if (progress) {
                                Activity current = appLovinAdManager.activity;
                                if (current != null) {
                                    appLovinAdManager.createProgressDialog(current);
                                }
                            }
                            MaxInterstitialAd maxInterstitialAd = appLovinAdManager.interstitialAd;
                            // A ready ad is kept. A missing or not yet ready one is discarded and
                            // replaced by a fresh request with listener mode 0.
                            if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
                                appLovinAdManager.interstitialAd = new MaxInterstitialAd(appLovinAdId, activity);
                                appLovinAdManager.interstitialAd.setListener(new AppLovinInterstitialListener(appLovinAdManager, 0));
                                appLovinAdManager.interstitialAd.loadAd();
                            }
                        }
                    } catch (Exception e) {
                        Log.d(appLovinAdManager.tag, "loadInterstitialAd: ");
                    }
                    break;
            }
        }
    }

    /**
     * Loads the native ad for the "language_nm" placement. adNumber is passed to getFilteredAd as
     * the occurrence number, so different numbers can resolve to different configured ads.
     * onAdFailed is sent when requests are blocked or no ad is configured. When canRequestAds
     * refuses, or the network name is unknown, the callback hears nothing.
     */
    public void showMediaNativeAd(LaunchActivity activity, IMediationCallbackListener callback, int adNumber) {
        if (isNetworkAvailable()) {
            if (callback != null) callback.onAdFailed();
            return;
        }
        FilteredAd ad = getFilteredAd(adNumber, "language_nm");
        if (ad != null) {
            Log.d(tag, "showMediaNative: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showMediaNative: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    nativeLoading = false;
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    if (AdManager.canRequestAds(adMobManager.context)) {
                        AdLoader.Builder builder = new AdLoader.Builder(adMobManager.context, adMobAdId);
                        VideoOptions options = new VideoOptions.Builder().setStartMuted(false).build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
                        // DispatchingListener with selector 4 receives the loaded native ad.
                        // MediationAdListener with mode 0 forwards load events to the callback.
                        builder.forNativeAd(new com.calverel.smsrecovery.listeners.DispatchingListener(adMobManager, 4))
                                .withAdListener(new MediationAdListener(adMobManager, callback, 0)).build().loadAd(new AdRequest.Builder().build());
                    }
                    break;
                case "APPLOVIN":
                    nativeLoading = true;
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                        MaxNativeAdLoader loader = new MaxNativeAdLoader(appLovinAdId, activity);
                        // The AppLovin template is fixed to applovin_small_native_media. The view
                        // ids bound below must exist in that layout.
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_small_native_media)
                                .setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view)
                                .setAdvertiserTextViewId(R.id.advertiser_textView)
                                .setIconImageViewId(R.id.icon_image_view)
                                .setMediaContentViewGroupId(R.id.media_view_container)
                                .setOptionsContentViewGroupId(R.id.ad_options_view)
                                .setCallToActionButtonId(R.id.cta_button).build();
                        loader.setNativeAdListener(new AppLovinMediaNativeListener(appLovinAdManager, callback));
                        loader.loadAd(new MaxNativeAdView(binder, activity));
                    }
                    break;
            }
        } else {
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    }

    /**
     * Puts a 300x250 banner into adContainerView. When requests are blocked the container is
     * hidden. When no ad is configured, nothing changes.
     */
    public void showMediumRectangle(Activity activity, FrameLayout adContainerView, String min_rectangle) {
        if (isNetworkAvailable()) {
            if (adContainerView != null) {
                adContainerView.setVisibility(View.GONE);
            }
            return;
        }
        FilteredAd ad = getFilteredAd(1, min_rectangle);
        if (ad != null) {
            Log.d(tag, "showMediumRectangle: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showMediumRectangle: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    try {
                        if (AdManager.canRequestAds(adMobManager.context)) {
                            BaseAdView adView = new AdView(activity);
                            adView.setAdUnitId(adMobAdId);
                            // Any earlier ad in the container is removed before the new AdView is
                            // added. MediationAdListener with mode 1 gets the container so it can
                            // react to load events.
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);
                            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            AdRequest request = new AdRequest.Builder().build();
                            adView.setAdListener(new MediationAdListener(adMobManager, adContainerView, 1));
                            adView.loadAd(request);
                        }
                    } catch (Exception e) {
                        Log.e(adMobManager.tag, "loadMediumRectangle: " + e.getMessage());
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                        // Unlike the AdMob branch, the container is not emptied before the MREC
                        // view is added.
                        MaxAdView maxAdView = new MaxAdView(appLovinAdId, MaxAdFormat.MREC, activity);
                        maxAdView.setListener(new AppLovinBannerListener(appLovinAdManager, adContainerView));
                        // 300 by 250 dp are converted to pixels for the current screen density,
                        // matching the MREC format size.
                        int width = AppLovinSdkUtils.dpToPx(activity, 300);
                        int height = AppLovinSdkUtils.dpToPx(activity, 250);
                        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        adContainerView.addView(maxAdView);
                        maxAdView.loadAd();
                    }
                    break;
            }
        }
    }


    /**
     * Loads a native ad into parent while a shimmer placeholder runs. The id argument selects
     * which configured occurrence of networkType is used. The AdMob branch renders with
     * nativeLayoutRes, and the AppLovin branch uses placeholderLayoutRes as its binder template.
     * As in showMediaNativeAd, a refused canRequestAds leaves the callback silent.
     */
    public void showNativeAdInLayout(
            FragmentActivity activity,
            FrameLayout parent,
            ShimmerFrameLayout shimmer,
            LayoutInflater inflater,
            int nativeLayoutRes,
            int placeholderLayoutRes,
            String networkType,
            IMediationCallbackListener callback,
            int id
    ) {
        if (isNetworkAvailable()) {
            if (callback != null) callback.onAdFailed();
            return;
        }
        FilteredAd ad = getFilteredAd(id, networkType);
        if (ad != null) {
            Log.d(tag, "showMediaNative: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showMediaNative: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    if (AdManager.canRequestAds(adMobManager.context)) {
                        if (getInstance().shimmerEnabled) {
                            shimmer.startShimmer();
                            shimmer.setVisibility(View.VISIBLE);
                        }
                        AdLoader.Builder builder = new AdLoader.Builder(adMobManager.context, adMobAdId);
                        // NativeAdInflater inflates nativeLayoutRes into parent when the ad
                        // arrives. ShimmerAdListener, built with the shimmer before the callback,
                        // handles load events.
                        builder.forNativeAd(new NativeAdInflater(adMobManager, inflater, nativeLayoutRes, parent));
                        VideoOptions options = new VideoOptions.Builder().setStartMuted(false).build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
                        builder.withAdListener(new ShimmerAdListener(adMobManager, shimmer, callback)).build().loadAd(new AdRequest.Builder().build());
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                        if (getInstance().shimmerEnabled) {
                            shimmer.startShimmer();
                            shimmer.setVisibility(View.VISIBLE);
                        }
                        MaxNativeAdLoader loader = new MaxNativeAdLoader(appLovinAdId, activity);
                        // Binds the same view ids as showMediaNativeAd, including the icon, so
                        // placeholderLayoutRes must contain all of them.
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(placeholderLayoutRes)
                                .setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view)
                                .setAdvertiserTextViewId(R.id.advertiser_textView)
                                .setIconImageViewId(R.id.icon_image_view)
                                .setMediaContentViewGroupId(R.id.media_view_container)
                                .setOptionsContentViewGroupId(R.id.ad_options_view)
                                .setCallToActionButtonId(R.id.cta_button).build();
                        loader.setNativeAdListener(new AppLovinNativeListener(appLovinAdManager, parent, shimmer, callback));
                        loader.loadAd(new MaxNativeAdView(binder, activity));
                    }
                    break;
            }
        } else {
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    }

    /**
     * A blocked result returns without notifying the callback. A missing ad config calls onAdFailedToLoad,
     * so callback must be non-null there.
     */
    public void loadRewardedAd(Activity activity, String networkType, IMediationRewardedCallbackListener callback) {
        if (isNetworkAvailable()) return;
        FilteredAd ad = getFilteredAd(1, networkType);
        if (ad != null) {
            Log.d(tag, "loadRewardedAd: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "loadRewardedAd: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    // Only the ad id is resolved here. Loading, state and callbacks belong to the
                    // network manager.
                    adMobManager.loadRewardedAd(activity, adMobAdId, callback);
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    appLovinAdManager.loadRewardedAd(activity, appLovinAdId, callback);
                    break;
            }
        } else {
            callback.onAdFailedToLoad();
        }
    }

    /**
     * A blocked result calls onNoInternet, so callback must be non-null. A missing ad config
     * returns without any callback.
     */
    public void showRewardedAd(FragmentActivity activity, String networkType, IMediationRewardedCallbackListener callback) {
        if (isNetworkAvailable()) {
            callback.onNoInternet();
            return;
        }
        FilteredAd ad = getFilteredAd(1, networkType);
        if (ad != null) {
            Log.d(tag, "showRewardedAd: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showRewardedAd: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    // The AdMob ad is shown only when both the loaded flag and the held ad are
                    // present.
                    if (adMobManager.rewardedLoaded) {
                        RewardedAd adMobRewardedAd = adMobManager.rewardedAd;
                        if (adMobRewardedAd != null) {
                            // The content callback is attached before show so its events reach the
                            // caller. onAdShowed fires right after the show call, not from an SDK
                            // event.
                            adMobRewardedAd.setFullScreenContentCallback(new FullScreenCallback(0, adMobManager, callback));
                            adMobManager.rewardedAd.show(activity,
                                    new com.calverel.smsrecovery.listeners.DispatchingCallback(2, adMobManager, callback));
                            callback.onAdShowed();
                        } else {
                            // The flag said loaded but no ad is held, so it is cleared,
                            // showWhenLoaded is set and a load starts unless the manager's loading
                            // flag is already true.
                            adMobManager.rewardedLoaded = false;
                            adMobManager.showWhenLoaded = true;
                            if (!adMobManager.loading) {
                                adMobManager.loadRewardedAd(activity, adMobAdId, callback);
                            }
                        }
                    } else {
                        adMobManager.showWhenLoaded = true;
                        if (!adMobManager.loading) {
                            adMobManager.loadRewardedAd(activity, adMobAdId, callback);
                        }
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    // On the AppLovin side, a set loaded flag with no ad held does nothing at all.
                    if (appLovinAdManager.rewardedLoaded) {
                        MaxRewardedAd maxRewardedAd = appLovinAdManager.rewardedAd;
                        if (maxRewardedAd != null) {
                            if (maxRewardedAd.isReady()) {
                                appLovinAdManager.rewardedAd.showAd();
                            } else {
                                // A held ad that is not ready is treated as not loaded.
                                // showRewardedOnLoad is set and a new load starts, with no check
                                // for a load already in progress.
                                appLovinAdManager.rewardedLoaded = false;
                                appLovinAdManager.showRewardedOnLoad = true;
                                appLovinAdManager.loadRewardedAd(activity, appLovinAdId, callback);
                            }
                        }
                    } else {
                        appLovinAdManager.showRewardedOnLoad = true;
                        appLovinAdManager.loadRewardedAd(activity, appLovinAdId, callback);
                    }
                    break;
            }
        }
    }

    /**
     * Same flow as showNativeAdInLayout, with three differences. The callback also goes to the
     * AdMob native handler. The AdMob branch first requires a non-null manager context. A missing
     * ad config returns without calling the callback.
     */
    public void showNativeBanner(
            Activity activity,
            FrameLayout parent,
            ShimmerFrameLayout shimmer,
            LayoutInflater inflater,
            int nativeLayoutRes,
            int placeholderLayoutRes,
            String networkType,
            IMediationCallbackListener callback,
            int id
    ) {
        // This runs before any check, so networkType must be non-null or concat throws.
        Log.d(tag, "placementId: ".concat(networkType));
        if (isNetworkAvailable()) {
            if (callback != null) callback.onAdFailed();
            return;
        }
        FilteredAd ad = getFilteredAd(id, networkType);
        if (ad != null) {
            Log.d(tag, "showNativeBanner: Filter Ad Id ==> " + ad.getAdId());
            Log.d(tag, "showNativeBanner: Filter Ad Network ==> " + ad.getNetworkName());
            switch (ad.getNetworkName().toUpperCase()) {
                case "ADMOB":
                    AdManager adMobManager = AdManager.getInstance();
                    String adMobAdId = ad.getAdId();
                    try {
                        Context adContext = adMobManager.context;
                        if (adContext != null && AdManager.canRequestAds(adContext)) {
                            Log.d("shimmerTag", "Admob: loadNativeBanner: " + getInstance().shimmerEnabled);
                            if (getInstance().shimmerEnabled) {
                                shimmer.startShimmer();
                                shimmer.setVisibility(View.VISIBLE);
                            }
                            AdLoader.Builder builder = new AdLoader.Builder(adMobManager.context, adMobAdId);
                            // NativeBannerLoadedHandler gets the callback as well as the layout
                            // and parent. ShimmerAdListener is built with the callback before the
                            // shimmer, the reverse order of showNativeAdInLayout.
                            builder.forNativeAd(new NativeBannerLoadedHandler(adMobManager, inflater, nativeLayoutRes, parent, callback));
                            VideoOptions options = new VideoOptions.Builder().setStartMuted(false).build();
                            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
                            builder.withAdListener(new ShimmerAdListener(adMobManager, callback, shimmer)).build()
                                    .loadAd(new AdRequest.Builder().build());
                        }
                    } catch (Exception e) {
                        Log.d(adMobManager.tag, "loadNativeBanner: " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                case "APPLOVIN":
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                    String appLovinAdId = ad.getAdId();
                    if (AppLovinAdManager.canRequestAds(activity) && !appLovinAdManager.noAdsEnabled) {
                        Log.d("shimmerTag", "Applovin: loadNativeBanner: " + getInstance().shimmerEnabled);
                        if (getInstance().shimmerEnabled) {
                            shimmer.startShimmer();
                            shimmer.setVisibility(View.VISIBLE);
                        }
                        MaxNativeAdLoader loader = new MaxNativeAdLoader(appLovinAdId, activity);
                        // This binder sets no icon view id, so the banner template needs no icon
                        // view.
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(placeholderLayoutRes)
                                .setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view)
                                .setAdvertiserTextViewId(R.id.advertiser_textView)
                                .setMediaContentViewGroupId(R.id.media_view_container)
                                .setOptionsContentViewGroupId(R.id.ad_options_view)
                                .setCallToActionButtonId(R.id.cta_button).build();
                        // This listener also receives the activity, which the showNativeAdInLayout
                        // variant does not get.
                        loader.setNativeAdListener(new AppLovinNativeListener(appLovinAdManager, activity, parent, shimmer, callback));
                        loader.loadAd(new MaxNativeAdView(binder, activity));
                    }
                    break;
            }
        }

    }


}
