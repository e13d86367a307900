/*
 * Wraps one target object and serves as the callback for several screens: mediation SDK start-up
 * on LaunchActivity, the quick-backup dialog on MainActivity, billing results on PremiumActivity
 * and Firebase sign-in failure on SetupFragmentTwo. A separate static instance from getInstance
 * wraps SharedPreferences and becomes the preferences store of the app-open ad managers. onSuccess
 * drives ad start-up: an optional interstitial preload and native ad, then attaching the shared
 * AppLovin open-ad manager to the process lifecycle, then preloading the app-open ad through
 * AppLovin or AdMob, in that order.
 */
package com.calverel.smsrecovery.listeners;

import admanager.AppLovinOpenAdManager;
import ads.manager.MediationAdManager;
import admob.AdmobOpenAdManager;
import timing.InitialDelay;
import utils.PreferenceHelper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.example.admob_ads_manager.data.interfaces.IMediationSDKInitializationCallback;
import com.example.admob_ads_manager.data.model.FilteredAd;
import com.calverel.smsrecovery.iap.interfaces.ConnectResponse;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.calverel.smsrecovery.views.activities.PremiumPriceUpdater;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.custom_views.CustomDialogQuickBackup;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * One class serves many unrelated callbacks. Each method casts target to the type it expects, so an
 * instance works only for the callbacks matching the object it was built with; any other call
 * throws ClassCastException.
 */
public final class CallbackHolder implements IMediationSDKInitializationCallback, CustomDialogQuickBackup.QuickBackupInterface, ConnectResponse, OnFailureListener {
    /**
     * The process-wide holder whose target is the SharedPreferences; in this class only
     * getInstance assigns it, and onSuccess passes it to both open-ad managers as their
     * preferences.
     */
    public static CallbackHolder instance;
    /**
     * Public and mutable; getInstance fills it with the preferences, and every callback and
     * preference method casts it to the one type it needs.
     */
    public Object target;

    public CallbackHolder(Object o) {
        this.target = o;
    }

    /**
     * The first call with non-null preferences creates the shared instance. Later calls return it
     * unchanged, whatever preferences they pass. Until then, a null argument returns null.
     */
    public static CallbackHolder getInstance(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null && instance == null) {
            Log.d("testingShared", "getInstance: Now....");
            instance = new CallbackHolder();
            if (instance.target == null) {
                Log.d("testingShared", "getInstance: Now 2....");
                instance.target = sharedPreferences;
            }
        }
        return instance;
    }

    /**
     * Runs once the mediation SDK reports a successful start, with target a LaunchActivity. Its
     * four ad steps run in this order, and each one checks its own conditions, so skipping one
     * does not stop the next.
     */
    @Override
    public void onSuccess() {
        // The interstitial preload needs three conditions: showDialog is 0, remote config enables
        // it, and ads are not disabled.
        Log.d("AppOpenManager", "onSDKInitializeSuccessfully: ");
        if (PreferenceHelper.getInt("showDialog") == 0) {
            if (RemoteConfigValues.getInstance().isShowPremiumInterstitial()) {
                if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
                    // The interstitial is requested under the placement name Premium_close_i for
                    // the launching activity.
                    MediationAdManager.getInstance().loadInterstitial((LaunchActivity) this.target, "Premium_close_i", true, false);
                }
            }
        }
        // The native ad is shown only on a first run that was not reached through a language
        // change.
        if (!PreferenceHelper.getBoolean("not_first_run")) {
            if (!PreferenceHelper.getBoolean("language_change")) {
                // The result callback is handed this holder, whose target is the LaunchActivity.
                MediationAdManager.getInstance().showMediaNativeAd((LaunchActivity) this.target, new com.calverel.smsrecovery.views.fragments.NativeAdResultCallback(this, 0), 1);
            }
        }

        // Attach the AppLovin app-open manager to the process lifecycle
        MediationAdManager adManager = MediationAdManager.getInstance();
        // The attach step runs even when isNetworkAvailable (which reports blocked) is true. It must run before the preload
        // below, because it sets the context that the preload checks.
        Application application = ((LaunchActivity) this.target).getApplication();
        // The app-open placement resume_o is looked up; a null result skips the whole attach step,
        // and no manager is created here.
        FilteredAd ad = adManager.getFilteredAd(1, "resume_o");
        if (ad != null) {
            Log.d(adManager.tag, "showOpenAd: Filter Ad Id ==> " + ad.getAdId());
            Log.d(adManager.tag, "showOpenAd: Filter Ad Network ==> " + ad.getNetworkName());
            // Upper-casing makes the network match case-insensitive; a null network name throws
            // NullPointerException.
            String network = ad.getNetworkName().toUpperCase();
            if (network.equals("APPLOVIN")) {
                // The shared manager is created lazily and inactive, with loadTime 0, then
                // activated just below.
                if (AppLovinOpenAdManager.instance == null) {
                    AppLovinOpenAdManager created = new AppLovinOpenAdManager(application);
                    created.tag = "AppLovinOpenAdManager";
                    created.active = false;
                    created.loadTime = 0L;
                    AppLovinOpenAdManager.instance = created;
                }
                AppLovinOpenAdManager openAdManager = AppLovinOpenAdManager.instance;
                // Context, tag and preferences come from MediationAdManager on every run,
                // replacing whatever the shared manager held before, and the manager is then
                // marked active.
                Context context = adManager.context;
                String tag = adManager.tag;
                // getInstance returns null when prefs is null and no holder exists yet, and that
                // null is then stored as the manager's preferences.
                CallbackHolder preferences = getInstance(adManager.prefs);
                openAdManager.context = context;
                openAdManager.active = true;
                openAdManager.tag = tag;
                openAdManager.preferences = preferences;
                // Registering with ProcessLifecycleOwner lets the manager follow the whole app's
                // lifecycle rather than that of this LaunchActivity.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(openAdManager);
            }
        }

        // Preload the app-open ad on the configured network
        MediationAdManager loadManager = MediationAdManager.getInstance();
        Application loadApplication = ((LaunchActivity) this.target).getApplication();
        // isNetworkAvailable gates only the preload, not the lifecycle attach above.
        if (!loadManager.isNetworkAvailable()) {
            FilteredAd openAd = loadManager.getFilteredAd(1, "resume_o");
            if (openAd != null) {
                Log.d(loadManager.tag, "showOpenAd: Filter Ad Id ==> " + openAd.getAdId());
                Log.d(loadManager.tag, "showOpenAd: Filter Ad Network ==> " + openAd.getNetworkName());
                String network = openAd.getNetworkName().toUpperCase();
                // Any network other than ADMOB and APPLOVIN loads nothing. Example: a network name
                // of "AdMob" upper-cases to ADMOB and takes the else branch below.
                if (!network.equals("ADMOB")) {
                    if (network.equals("APPLOVIN")) {
                        if (AppLovinOpenAdManager.instance == null) {
                            AppLovinOpenAdManager created = new AppLovinOpenAdManager(loadApplication);
                            created.tag = "AppLovinOpenAdManager";
                            created.active = false;
                            created.loadTime = 0L;
                            AppLovinOpenAdManager.instance = created;
                        }
                        AppLovinOpenAdManager openAdManager = AppLovinOpenAdManager.instance;
                        String adId = openAd.getAdId();
                        Context context = openAdManager.context;
                        // If no context was set by the attach step, nothing is loaded.
                        if (context != null) {
                            // The MaxAppOpenAd is created once and reused, so a later ad id is
                            // ignored; loadAd still runs on every call.
                            if (openAdManager.appOpenAd == null) {
                                openAdManager.appOpenAd = new MaxAppOpenAd(adId, context);
                                openAdManager.appOpenAd.setListener(openAdManager);
                            }
                            openAdManager.appOpenAd.loadAd();
                        }
                    }
                } else {
                    InitialDelay initialDelay = InitialDelay.DEFAULT;
                    String adId = openAd.getAdId();
                    AdRequest request = new AdRequest.Builder().build();
                    // As in the attach step, a null prefs with no existing holder hands null
                    // preferences to the new AdMob manager.
                    CallbackHolder preferences = getInstance(loadManager.prefs);
                    // Only the first call creates the AdMob manager; later ad ids and requests are
                    // dropped.
                    if (AdmobOpenAdManager.instance == null) {
                        AdmobOpenAdManager.instance = new AdmobOpenAdManager(loadApplication, initialDelay, adId, request, preferences);
                    }
                }
            }
        }
    }

    /**
     * An SDK start-up failure only logs; none of the ad steps in onSuccess run, so no open-ad
     * manager is created or attached from here.
     */
    @Override
    public void onFailure() {
        Log.d("AppOpenManager", "onSDKInitializeFailure: ");
    }

    /**
     * This callback and the billing connection callbacks below it only log under the
     * PremiumActivity tag; none of them touch target or change state.
     */
    @Override
    public void onDisconnected() {
        Log.d("PremiumActivity", "InappBilling item not available.");
    }

    @Override
    public void onSetupFinished() {
        Log.d("PremiumActivity", "InappBilling service unavailable.");
    }

    /**
     * Target must be the SetupFragmentTwo. The exception itself is not logged, only a fixed
     * message.
     */
    @Override
    public void onFailure(Exception exception) {
        SetupFragmentTwo setupFragmentTwo = (SetupFragmentTwo) this.target;
        // The loading dialog is hidden so a failed sign-in does not leave it on screen.
        setupFragmentTwo.hideLoadingDialog();
        Log.d("SetupFragmentTwo", "onFailure: ERROR IN Firebase Sign In...");
    }

    @Override
    public void onConnectionClosed() {
        Log.d("PremiumActivity", "InappBilling connection disconnected.");
    }

    @Override
    public void onConnected() {
        Log.d("PremiumActivity", "InappBilling developer error.");
    }

    @Override
    public void onBillingUnsupported() {
        Log.d("PremiumActivity", "InappBilling simple error.");
    }

    @Override
    public void onConnectionRetry() {
        Log.d("PremiumActivity", "InappBilling feature not available.");
    }

    @Override
    public void onConnectionFailed() {
        Log.d("PremiumActivity", "InappBilling service disconnected.");
    }

    @Override
    public void onServiceUnavailable() {
        Log.d("PremiumActivity", "InappBilling billing unavailable.");
    }

    /**
     * Runs when the quick-backup dialog's backup choice is taken. Target must be the MainActivity,
     * which both builds the intent and starts QuickBackupActivity.
     */
    @Override
    public void onBackupNow() {
        // Request code 200 identifies this launch when MainActivity receives the result.
        safedkStartActivityForResult((MainActivity) this.target, new Intent((MainActivity) this.target, QuickBackupActivity.class), 200);
    }

    /**
     * Cancelling the dialog needs no work here.
     */
    @Override
    public void onCancel() {
    }

    /**
     * apply() writes in the background, so a read made right after may still see the old value on
     * disk but not in memory.
     */
    public void putBoolean(String key, boolean value) {
        ((SharedPreferences) this.target).edit().putBoolean(key, value).apply();
    }

    /**
     * The int key becomes its decimal string, so putBoolean(5, true) writes the same entry as
     * putBoolean("5", true). Target must be the SharedPreferences held by the getInstance holder.
     */
    public void putBoolean(int key, boolean value) {
        ((SharedPreferences) this.target).edit().putBoolean(String.valueOf(key), value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return ((SharedPreferences) this.target).getBoolean(key, false);
    }

    /**
     * Restored subscription purchases are logged as JSON and stored on the PremiumActivity.
     * PremiumPriceUpdater with case 1 is then posted to the UI thread, after the field is
     * assigned.
     */
    @Override
    public void onPurchasesRestored(List list) {
        StringBuilder sb = new StringBuilder();
        sb.append("InappBilling connection ok do other .");
        sb.append(new Gson().toJson(list));
        Log.d("PremiumActivity", sb.toString());
        ((PremiumActivity) this.target).subscriptionPurchases = list;
        PremiumActivity premiumActivity = (PremiumActivity) this.target;
        premiumActivity.runOnUiThread(new PremiumPriceUpdater(this, 1));
    }

    /**
     * Same flow as onPurchasesRestored, but the list goes to lifetimePurchases and the updater is
     * posted with case 0.
     */
    @Override
    public void onSkusLoaded(List list) {
        StringBuilder sb = new StringBuilder();
        sb.append("InappBilling connection ok do other .");
        sb.append(new Gson().toJson(list));
        Log.d("PremiumActivity", sb.toString());
        ((PremiumActivity) this.target).lifetimePurchases = list;
        PremiumActivity premiumActivity = (PremiumActivity) this.target;
        premiumActivity.runOnUiThread(new PremiumPriceUpdater(this, 0));
    }

    /**
     * Used by getInstance; target stays null until getInstance fills it in.
     */
    public CallbackHolder() {
    }

    /**
     * Starts an activity for a result: the intent is first passed to
     * BrandSafetyUtils.detectAdClick, then the given activity starts it with the request code,
     * which comes back with the result.
     */
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is logged and then ignored; nothing is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
