/*
 * Shows or preloads a full-screen app-open ad each time the whole app process returns to the
 * foreground. The init block registers the manager with the process lifecycle, so onResume runs on
 * every process resume. onResume checks preference flags, records a first timestamp for
 * non-default configs, and then either shows the cached ad or calls loadAd. When SHOW_OPEN_AD is
 * false, a resume only turns that flag back on.
 */
package com.calverel.smsrecovery.managers.openAd

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import utils.PreferenceHelper
import com.ads.library.open.appopen.FullScreenCallback
import com.ads.library.open.appopen.LoadCallback
import com.ads.library.open.appopen.base.AppOpenAdBase
import com.ads.library.open.appopen.config.AdConfig
import com.ads.library.open.appopen.config.Interval
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenManager(application: Application, adConfig: AdConfig, private val adUnitId: String, private val adRequest: AdRequest, private val orientation: Int)
    :
    AppOpenAdBase(application), LifecycleObserver{
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.adConfig = adConfig
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (PreferenceHelper.getBoolean("SHOW_OPEN_AD")) {
            if (adConfig != AdConfig.DEFAULT) {
                // The timestamp is written only while it is still 0, so later resumes keep the
                // first one.
                if (prefs.getLong(timeKey, 0L) == 0L) {
                    prefs.edit().putLong(timeKey, now()).apply()
                }
            }

            if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
                Log.d("Sssss", "appOpenAd: ${appOpenAd?.adUnitId}")
                Log.d("Sssss", "isShowingAd: $isShowingAd")
                Log.d("Sssss", "isAdAvailable: ${isAdAvailable()}")
                Log.d("Sssss", "isInitialDelayOver: ${isInitialDelayOver()}")
                // All three must hold. The callback is attached before show so that full-screen
                // events reach this manager. With no current activity, nothing is shown.
                if (!isShowingAd && isAdAvailable() && isInitialDelayOver()) {
                    Log.d("Sssss", "loading.......: ")
                    appOpenAd?.fullScreenContentCallback = FullScreenCallback(this)
                    activity?.let { act -> appOpenAd?.show(act) }
                }
                else {
                    Log.d("Sssss", "isShowingAd: else")
                    if (!isInitialDelayOver()) {
                        PreferenceHelper.logMessage("The Initial Delay period is not over yet.")
                    }
                    // Loads for every non-DAYS interval, but for DAYS only after the initial delay
                    // is over. For example, DAYS with the delay pending skips loading.
                    if (adConfig.interval != Interval.DAYS || (adConfig.interval == Interval.DAYS && isInitialDelayOver())) {
                        loadAd()
                    }
                }
            }
        }
        else {
            // Re-enable the open ad unless another full-screen screen is in progress
            if (PreferenceHelper.getBoolean("is_ad_clicked")){
                // A click suppressed this resume's ad, so the flag is restored for the next resume
                // and the click flag is cleared.
                PreferenceHelper.putBoolean("SHOW_OPEN_AD", true)
                PreferenceHelper.putBoolean("is_ad_clicked", false)
            }else if(!PreferenceHelper.getBoolean("is_showing_premium") &&
                !PreferenceHelper.getBoolean("is_showing_interstitial") &&
                !PreferenceHelper.getBoolean("is_on_splash") &&
                !PreferenceHelper.getBoolean("is_showing_rewarded")
            ){
                PreferenceHelper.putBoolean("SHOW_OPEN_AD", true)
            }
        }
    }

    fun loadAd() {
        if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
            // Returning here keeps an already cached ad instead of replacing it.
            if (isAdAvailable()) {
                return
            }
            loadCallback = LoadCallback(this)
            // The load is asynchronous, and its result arrives through the stored LoadCallback
            // rather than this call.
            AppOpenAd.load(context, adUnitId, adRequest, orientation, loadCallback!!)
            PreferenceHelper.logMessage("A pre-cached Ad was not available, loading one.")
        }
    }
}
