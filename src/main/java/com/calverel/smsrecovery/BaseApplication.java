package com.calverel.smsrecovery;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.di.components.DatabaseProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import modules.AppModule;

/**
 * Builds the injection graph and holds the app-wide state other classes read: the application
 * context, whether the app is in the foreground, and whether remote config has been fetched
 * (initLiveData then carries the fetch result to the launch screen).
 */
public class BaseApplication extends Application implements HasAndroidInjector, DefaultLifecycleObserver {
    public static BaseApplication instance;

    public static Context appContext;

    public static final MutableLiveData<Boolean> initLiveData = new MutableLiveData<>();

    public static boolean isRemoteFetched;

    public static boolean isInForeground;

    public static boolean isRestoring;

    public static boolean adShowing;

    public static boolean dialogShown;

    public static boolean premiumVisible;

    public static boolean quickBackupAdPending;

    public DispatchingAndroidInjector<Object> androidInjector;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        new AppComponentImpl(new DatabaseProvider(), new AppModule(), this).inject(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            isRemoteFetched = true;
            initLiveData.postValue(task.isSuccessful());
        });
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
