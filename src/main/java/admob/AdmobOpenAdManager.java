/*
 * Loads an AdMob app-open ad and shows it over the current activity whenever the process comes
 * back to the foreground. The constructor wires everything up: it registers for activity callbacks
 * to track the resumed activity, observes the process lifecycle for onStart, and starts the first
 * load with this object as the load callback. A loaded ad waits in appOpenAd; onStart shows it at
 * most once, clears it and starts the next load. No ad is shown until initialDelay.millis has
 * passed since the manager was created.
 */
package admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calverel.smsrecovery.listeners.CallbackHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import timing.InitialDelay;

/**
 * The AdMob app-open ad: loads on creation and after each show, and shows it when the app comes
 * back to the foreground over the current activity, once the initial delay has passed.
 */
public final class AdmobOpenAdManager extends AppOpenAd.AppOpenAdLoadCallback
        implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static AdmobOpenAdManager instance;

    public final Application application;

    public final InitialDelay initialDelay;

    public final String adId;

    public final AdRequest request;

    public final CallbackHolder preferences;

    /**
     * Taken at object creation, so the initial delay counts from the construction of the manager,
     * not from the first load.
     */
    public final long createdAt = System.currentTimeMillis();

    public AppOpenAd appOpenAd;

    public Activity currentActivity;

    public AdmobOpenAdManager(Application application, InitialDelay initialDelay, String adId, AdRequest request, CallbackHolder preferences) {
        this.application = application;
        this.initialDelay = initialDelay;
        this.adId = adId;
        this.request = request;
        this.preferences = preferences;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppOpenAd.load(application, adId, request, this);
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        appOpenAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        Log.d("AdmobOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Example: with initialDelay.millis at 5000, a return 3000 ms after construction keeps the
        // ad for later, while a return at 6000 ms shows it.
        if (appOpenAd != null && currentActivity != null
                && System.currentTimeMillis() - createdAt >= initialDelay.millis) {
            appOpenAd.show(currentActivity);
            // Cleared before reloading so the same ad is never shown twice; the next load's
            // onAdLoaded fills it again.
            appOpenAd = null;
            AppOpenAd.load(application, adId, request, this);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the destroyed activity itself is forgotten; if another activity has resumed since,
        // it stays the show target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
