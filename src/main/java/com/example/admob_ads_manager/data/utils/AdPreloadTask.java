/*
 * Callable that returns the device's advertising id string through AdvertisingIdClient. The lookup
 * blocks, so the task is meant for an executor rather than the main thread.
 */
package com.example.admob_ads_manager.data.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

/**
 * Looks up the advertising id off the main thread; kind 0 is the only kind.
 */
public final class AdPreloadTask implements Callable<String> {
    public final Context context;
    public final int kind;

    public AdPreloadTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        // Exceptions from the lookup propagate out of call to whoever runs the task.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
