/*
 * Shows a splash screen that animates the icon, starts loading an app open ad if none is ready,
 * and records the first launch time and a session count in preferences. While the splash is up,
 * the is_on_splash flag is true and SHOW_OPEN_AD is false; navigateToMain reverses both and opens
 * MainActivity. onAdResponse either shows the open ad or navigates straight on, and in both cases
 * first cancels any navigateRunnable still pending on handler.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import utils.PreferenceHelper;
import c.d.a.c.ActivitySplashBinding;
import c.d.a.g.AdsManager;
import c.d.a.g.AppOpenAdLoadCallback;
import c.d.a.g.AppOpenManager;
import c.d.a.m.AdResponseListener;
import c.d.a.o.a.SplashAnimationListener;

import com.calverel.ez.recover.deleted.messages.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends AppCompatActivity implements AdResponseListener {

    public  static boolean openAdShown=false;
    public Animation itemFallAnimation;
    public ActivitySplashBinding binding;
    /**
     * Starts as null, so onAdResponse checks it before cancelling the runnable.
     */
    public Handler handler = null;
    /**
     * Wraps navigateToMain so it can be posted to handler and cancelled with removeCallbacks if
     * the ad response arrives first.
     */
    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            navigateToMain();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load an app open ad if none is available yet
        AppOpenManager manager = AppOpenManager.getInstance();
        // Loading only when no ad is available keeps an ad that is already loaded; the callback is
        // stored on the manager and passed to the load.
        if (!manager.isAdAvailable()) {
            manager.loadCallback = new c.d.a.g.AppOpenAdLoadCallback(manager);
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(manager.application, manager.application.getString(R.string.admob_open_ad_unit), request, 1, manager.loadCallback);
        }

        // Both flags are reversed in navigateToMain, so together they mark the time spent on the
        // splash.
        PreferenceHelper.putBoolean("SHOW_OPEN_AD", false);
        PreferenceHelper.putBoolean( "is_on_splash", true);

        AdsManager.getInstance().setActivity(this);
        binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);
        // get current date and time
        Date currentDateAndTime = Calendar.getInstance().getTime();
        // if it is first time then record it
        if (PreferenceHelper.getString("start_date_time").isEmpty()) {
            PreferenceHelper.putString("start_date_time", currentDateAndTime.toString());
        }
        // record number of sessions
        int noOfSessions = PreferenceHelper.getInt("number_of_sessions");
        // A stored 4 becomes 5 on this launch.
        noOfSessions = noOfSessions + 1;
        PreferenceHelper.putInt("number_of_sessions", noOfSessions);
        Log.d("AppOpenManager", "recordSessionDateAndTime: Start Time:  " + PreferenceHelper.getString("start_date_time"));
        Log.d("AppOpenManager", "recordSessionDateAndTime: Number of Sessions:  " + noOfSessions);

        itemFallAnimation = AnimationUtils.loadAnimation(this, R.anim.item_fall_down_animation);
        itemFallAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Set after loading, this overrides any duration from the resource with one second.
        itemFallAnimation.setDuration(1000);
        itemFallAnimation.setAnimationListener(new SplashAnimationListener(this));
        binding.splashIcon.startAnimation(itemFallAnimation);


    }
    public final void navigateToMain() {
        PreferenceHelper.putBoolean("SHOW_OPEN_AD", true);
        PreferenceHelper.putBoolean( "is_on_splash", false);

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onAdResponse(boolean status) {
        // True shows the ad; false skips it and navigates immediately.
        if (status) {
            if (handler != null) {
                handler.removeCallbacks(navigateRunnable);
            }
            Log.d("AppOpenManager", "onChanged: outside...fetchAd");
            AppOpenManager.getInstance().showAdIfAvailable(SplashActivity.this);
        } else {
            if (handler != null) {
                handler.removeCallbacks(navigateRunnable);
            }
            Log.d("AppOpenManager", "from: setOpenAdResponse");
            navigateToMain();
        }
    }
}
