/*
 * Starts the app in onCreate in a fixed order. It records itself and the application context,
 * builds AppComponentImpl and injects this object, applies the saved night mode, registers for
 * process lifecycle events, and finally starts the remote config fetch. The foreground flag
 * follows the process lifecycle. The remote config flag and initLiveData change only when the
 * fetch completes. The remaining static flags are never written in this class.
 */
package com.calverel.smsrecovery;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.model.rc.PremiumLifeTime;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.di.components.DatabaseProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import modules.AppModule;
import storage.dao.SettingsDao;

/**
 * Builds the injection graph and holds the app-wide state other classes read: the application
 * context, whether the app is in the foreground, and whether remote config has been fetched: its
 * values then fill RemoteConfigValues and PremiumLifeTime, and initLiveData carries the fetch
 * result to the launch screen.
 */
public class BaseApplication extends Application implements HasAndroidInjector, DefaultLifecycleObserver {
    /**
     * Set first in onCreate, so everything that runs afterwards can reach the application.
     */
    public static BaseApplication instance;

    /**
     * Null until onCreate runs; after that it holds the application context for static callers.
     */
    public static Context appContext;

    /**
     * Holds no value until the first fetch completes. LiveData keeps the last value, so an
     * observer that subscribes late still gets the result.
     */
    public static final MutableLiveData<Boolean> initLiveData = new MutableLiveData<>();

    /**
     * Becomes true when the fetch completes, whether it succeeded or not. This class never resets
     * it.
     */
    public static boolean isRemoteFetched;

    /**
     * Follows ProcessLifecycleOwner: true once the first activity starts, false shortly after the
     * last one stops.
     */
    public static boolean isInForeground;

    /**
     * These flags start false and are not written anywhere in this class.
     */
    public static boolean isRestoring;

    public static boolean adShowing;

    public static boolean dialogShown;

    public static boolean premiumVisible;

    public static boolean quickBackupAdPending;

    /**
     * Not assigned in this class; androidInjector() returns whatever value it holds.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The component is built before settings are read, because the settings DAO comes from one
        // of its providers.
        AppComponentImpl component = new AppComponentImpl(new DatabaseProvider(), new AppModule(), this);
        component.inject(this);
        // The dark theme chosen in the settings holds from the start.
        SettingsModel settings = ((SettingsDao) component.settingsDaoProvider.get()).getSettings(0);
        // When getSettings returns null, the AppCompat default night mode is left in place.
        if (settings != null) {
            AppCompatDelegate.setDefaultNightMode(settings.isEnableDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Registering with the process lifecycle makes onStart and onStop below track the whole
        // app, not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are requested before the fetch starts, so the getters have a value for keys the
        // server does not send.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The listener runs on both success and failure. On failure, the getters return previously
        // activated values or the defaults.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            readRemoteConfig(remoteConfig);
            isRemoteFetched = true;
            // Posted last, so an observer reacting to initLiveData finds isRemoteFetched already
            // true and the values already read.
            initLiveData.postValue(task.isSuccessful());
        });
    }

    /**
     * Copies each key into the RemoteConfigValues singleton through its matching setter, then
     * parses the lifetime plan into PremiumLifeTime's shared instance.
     */
    private static void readRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        RemoteConfigValues values = RemoteConfigValues.getInstance();
        values.setResumeOpenAdTimer(remoteConfig.getLong(RemoteConfigValues.RESUME_AD_TIMER));
        values.setShowPrivacyDialog(remoteConfig.getBoolean(RemoteConfigValues.SHOW_PRIVACY_DIALOG));
        values.setSmsOpenAdSplash(remoteConfig.getBoolean(RemoteConfigValues.SMS_AD_OPEN_SPLASH));
        values.setSmsOpenAdWitDuration(remoteConfig.getLong(RemoteConfigValues.SMS_AD_OPEN_WAIT_DURATION));
        values.setSmsRewardedAdBackup(remoteConfig.getLong(RemoteConfigValues.SMS_AD_REWARDED_BACKUP));
        values.setSmsRewardedAdRestore(remoteConfig.getLong(RemoteConfigValues.SMS_AD_REWARDED_RESTORE));
        values.setShimmerEnable(remoteConfig.getBoolean(RemoteConfigValues.SMS_AD_SHIMMER));
        values.setSmsHomeLoadingDuration(remoteConfig.getLong(RemoteConfigValues.SMS_HOME_LOADING_DURATION));
        values.setSmsScreen0Ui(remoteConfig.getString(RemoteConfigValues.SMS_SCREEN_0_UI));
        values.setSmsScreen1Ad(remoteConfig.getString(RemoteConfigValues.SMS_SCREEN1_AD));
        values.setSmsScreen2UI(remoteConfig.getString(RemoteConfigValues.SMS_SCREEN2_UI));
        values.setSmsScreen3UI(remoteConfig.getString(RemoteConfigValues.SMS_SCREEN3_UI));
        values.setSmsScreen5UI(remoteConfig.getString(RemoteConfigValues.SMS_SCREEN5_UI));
        values.setShowCPOnHome(remoteConfig.getBoolean(RemoteConfigValues.SMS_SHOW_CP));
        values.setShowPremiumInterstitial(remoteConfig.getBoolean(RemoteConfigValues.SMS_SHOW_PREMIUM_INTERSTITIAL));
        // Unlike the other keys, this value is JSON text. Gson maps its fields onto
        // PremiumLifeTime by name and replaces the shared instance.
        PremiumLifeTime.Companion.setInstance(new Gson().fromJson(
                remoteConfig.getString(RemoteConfigValues.KEY_PREMIUM_LIFETIME), PremiumLifeTime.class));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isInForeground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isInForeground = false;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
