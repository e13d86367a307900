/*
 * Shared native-ad callback: both results log the kind and then call showLocationStep. Only kind
 * 16 does more, posting UiRunnable action 5 to the main looper.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;

/**
 * Result of a native ad placement. The kind tells the placement apart: 0 the launch screen, 1 live
 * backup, 2 quick backup, 13 my backups, 15 permissions, 16 the backup location step, 17 settings.
 * The ad managers stop the shimmer and fill or leave the container themselves; only the location
 * step lays its screen out after the result (UiRunnable action 5), either way.
 */
public final class NativeAdResultCallback implements IMediationCallbackListener {
    public final int kind;
    /**
     * The owner is typed Object because screens of different classes share this callback;
     * UiRunnable receives this callback, not the owner itself.
     */
    public final Object owner;

    public NativeAdResultCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        Log.d("NativeAdResultCallback", "onAdLoaded: kind = " + kind);
        showLocationStep();
    }

    @Override
    public final void onAdFailed() {
        Log.d("NativeAdResultCallback", "onAdFailed: kind = " + kind);
        showLocationStep();
    }

    private void showLocationStep() {
        if (kind == 16) {
            // Posting to the main looper puts the layout work on the UI thread, whichever thread
            // delivers the ad result.
            new Handler(Looper.getMainLooper()).post(new UiRunnable(this, 5));
        }
    }
}
