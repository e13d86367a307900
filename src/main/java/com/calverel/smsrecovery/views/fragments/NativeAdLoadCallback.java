/*
 * Ad callback that shows SetupFragmentOne's native-ad frame when an ad loads and sets it to GONE
 * on failure, so the empty frame takes no space. Both results read fragment.binding at call time,
 * so the binding must still exist then.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;

/**
 * Result of SetupFragmentOne's native ad: the ad frame is shown when an ad came and taken out of
 * the layout when none did.
 */
public final class NativeAdLoadCallback implements IMediationCallbackListener {
    public final SetupFragmentOne fragment;

    public NativeAdLoadCallback(SetupFragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        fragment.binding.frameNativeAd.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailed() {
        fragment.binding.frameNativeAd.setVisibility(View.GONE);
    }
}
