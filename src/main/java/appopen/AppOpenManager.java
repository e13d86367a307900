/*
 * Keeps one process-wide holder for the app open ad. loadAd requests an ad with the unit id from
 * resources, AppOpenAdLoadCallback stores the ad and signals openAdResponse, and showAdIfAvailable
 * shows it on a given activity with a FullScreenCallback attached. appContext must be set before
 * loadAd, or no request is made.
 */
package appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.utilities.IOpenAdResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.manager.FullScreenCallback;

/**
 * Holds the AdMob app open ad of the splash and shows it once it is loaded.
 */
public final class AppOpenManager {
    public static AppOpenManager instance;
    // true from the show until the ad is dismissed
    public static boolean isShowingAd = false;
    public Context appContext;
    public AppOpenAd appOpenAd;
    public AppOpenAdLoadCallback loadCallback;
    // told of the load result; cleared once the splash no longer waits for it
    public IOpenAdResponse openAdResponse;

    /**
     * Created lazily on the first call, with no locking.
     */
    public static AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    // Loads a new ad unless one is held; needs appContext.
    public void loadAd() {
        // Returns without a request while an ad is held, so a held ad is never replaced by a new
        // load.
        if (isAdAvailable() || appContext == null) {
            return;
        }
        // A new callback for each load; it writes its result back into this manager.
        loadCallback = new AppOpenAdLoadCallback(this);
        AppOpenAd.load(appContext, appContext.getString(R.string.admob_open_ad_unit), new AdRequest.Builder().build(), loadCallback);
    }

    // The dismissal or show failure then starts MainActivity and finishes the activity.
    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "showAdIfAvailable: no ad to show");
            return;
        }
        // The callback is attached before show so that dismissal and show-failure events reach it.
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(2, this, activity));
        appOpenAd.show(activity);
    }
}
