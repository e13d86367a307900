/*
 * Shows an AppLovin app-open ad each time the whole process returns to the foreground, acting both
 * as a DefaultLifecycleObserver and as the ad's MaxAdListener. A show needs three things: active
 * must be true, appOpenAd must be set, and the ad must report itself ready; all three are set by
 * code outside this class. Once a shown ad is closed, the listener requests the next one at once,
 * so there is one reload per display.
 */
package admanager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.calverel.smsrecovery.listeners.CallbackHolder;

/**
 * The AppLovin app-open ad: loaded once the mediation SDK is ready, shown when the app comes to
 * the foreground while active and an ad is loaded.
 */
public final class AppLovinOpenAdManager implements DefaultLifecycleObserver, MaxAdListener {
    public static AppLovinOpenAdManager instance;

    public final Application application;

    public String tag;

    public boolean active;

    public long loadTime;

    public Context context;

    public CallbackHolder preferences;

    public MaxAppOpenAd appOpenAd;

    public AppLovinOpenAdManager(Application application) {
        this.application = application;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // If any of the three conditions fails, the show is skipped silently; coming back to the
        // foreground never starts a load from here.
        if (active && appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Holds the wall-clock time of the latest successful load, in milliseconds.
        loadTime = System.currentTimeMillis();
        Log.d(tag, "onAdLoaded: app open ad");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(tag, "onAdLoadFailed: " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(tag, "onAdDisplayed: app open ad");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A shown ad is spent: the next one loads for the next return to the app.
        appOpenAd.loadAd();
    }
}
