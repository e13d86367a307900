/*
 * All eight methods are abstract and take no arguments, so every listener must handle each event,
 * including onNoInternet and the reward completion.
 */
package com.example.admob_ads_manager.data.interfaces;

/**
 * Events of a rewarded placement, from load to reward.
 */
public interface IMediationRewardedCallbackListener {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdFailedToShow();

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onNoInternet();

    void onRewardedVideoCompleted();
}
