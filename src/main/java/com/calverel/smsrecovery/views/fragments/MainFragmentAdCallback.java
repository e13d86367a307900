/*
 * Ad callback for MainFragment in which kind picks one ad slot on the home screen. On load it
 * makes that slot's ad view visible. On failure it asks MediationAdManager for a replacement
 * native ad in that slot's frame, using the slot's own layouts and placement name, and passes a
 * new object built from this callback with a different code per slot. Kinds 0 and 3 are banners in
 * the top and mid areas, 1 and 2 share the empty-state frame, and 4 and every other value fill the
 * mid and top media frames.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;
import ads.manager.MediationAdManager;
import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.calverel.ez.recover.deleted.messages.R;

public final class MainFragmentAdCallback implements IMediationCallbackListener {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentAdCallback(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        int kind = this.kind;
        MainFragment mainFragment = this.fragment;
        // Kinds 1 and 2 reveal the same view, as do 3 and 4, and as do 0 and the default. Within
        // each pair, the kinds differ only in what onAdFailed loads.
        switch (kind) {
            case 0:
                mainFragment.primaryButtons.adViewTop.setVisibility(View.VISIBLE);
                return;
            case 1:
                mainFragment.secondaryButtons.emptyAdView.setVisibility(View.VISIBLE);
                return;
            case 2:
                mainFragment.secondaryButtons.emptyAdView.setVisibility(View.VISIBLE);
                return;
            case 3:
                mainFragment.primaryButtons.adViewMid.setVisibility(View.VISIBLE);
                return;
            case 4:
                mainFragment.primaryButtons.adViewMid.setVisibility(View.VISIBLE);
                return;
            default:
                mainFragment.primaryButtons.adViewTop.setVisibility(View.VISIBLE);
                return;
        }
    }

    // Loads a fallback native ad into the slot selected by kind, if the fragment is still attached.
    @Override
    public final void onAdFailed() {
        int kind = this.kind;
        MainFragment mainFragment = this.fragment;
        switch (kind) {
            case 0:
                // Each branch loads only when the fragment has an activity, is added, and its
                // activity is not finishing. requireActivity throws on a detached fragment, and if
                // the check fails the slot gets no ad and no error.
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    // Each branch passes this callback with a different code, from 7 to 12, and a
                    // trailing 0 straight through to the manager call.
                    MediationAdManager.getInstance().showNativeBanner(mainFragment.requireActivity(), mainFragment.primaryButtons.nativeBannerFrameTop, mainFragment.primaryButtons.shimmerTop, mainFragment.getLayoutInflater(), R.layout.admob_native_banner_ad_without_border_main_fragment, R.layout.applovin_native_banner_ad_layout_without_border_main_fragment, "home_1_withBackup_nb", new com.bumptech.glide.load.model.c_2(this, 7), 0);
                    return;
                }
                return;
            case 1:
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    MediationAdManager.getInstance().showNativeBanner(mainFragment.requireActivity(), mainFragment.secondaryButtons.emptyBannerFrame, mainFragment.secondaryButtons.emptyShimmer, mainFragment.getLayoutInflater(), R.layout.admob_native_banner_ad_without_border, R.layout.applovin_native_banner_ad_layout_without_border, "home_1_noBackup_nb", new com.bumptech.glide.load.model.c_2(this, 8), 0);
                    return;
                }
                return;
            case 2:
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    // Uses the same frame, shimmer and placement name as kind 1, but with the
                    // small media layouts instead of the borderless banner ones.
                    MediationAdManager.getInstance().showNativeBanner(mainFragment.requireActivity(), mainFragment.secondaryButtons.emptyBannerFrame, mainFragment.secondaryButtons.emptyShimmer, mainFragment.getLayoutInflater(), R.layout.admob_small_native_media, R.layout.applovin_small_native_media, "home_1_noBackup_nb", new com.bumptech.glide.load.model.c_2(this, 9), 0);
                    return;
                }
                return;
            case 3:
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    // A mid banner slot with its own placement name, separate from kind 0's top
                    // banner.
                    MediationAdManager.getInstance().showNativeBanner(mainFragment.requireActivity(), mainFragment.primaryButtons.nativeBannerFrameMid, mainFragment.primaryButtons.shimmerMid, mainFragment.getLayoutInflater(), R.layout.admob_native_banner_ad_without_border_main_fragment, R.layout.applovin_native_banner_ad_layout_without_border_main_fragment, "home_1_withBackup_nb_2nd", new com.bumptech.glide.load.model.c_2(this, 10), 0);
                    return;
                }
                return;
            case 4:
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    // This branch and the default use showNativeAdInLayout with a media frame in
                    // place of a shimmer view. The mid and top slots share one placement name.
                    MediationAdManager.getInstance().showNativeAdInLayout(mainFragment.requireActivity(), mainFragment.primaryButtons.nativeBannerFrameMid, mainFragment.primaryButtons.mediaFrameMid, mainFragment.getLayoutInflater(), R.layout.admob_native_ad_media_without_border_main_fragment, R.layout.applovin_native_ad_layout_media_without_border_main_fragment, "home_1_withBackup_nm", new com.bumptech.glide.load.model.c_2(this, 11), 0);
                    return;
                }
                return;
            default:
                if (mainFragment.getActivity() != null && mainFragment.isAdded() && !mainFragment.requireActivity().isFinishing()) {
                    MediationAdManager.getInstance().showNativeAdInLayout(mainFragment.requireActivity(), mainFragment.primaryButtons.nativeBannerFrameTop, mainFragment.primaryButtons.mediaFrameTop, mainFragment.getLayoutInflater(), R.layout.admob_native_ad_media_without_border_main_fragment, R.layout.applovin_native_ad_layout_media_without_border_main_fragment, "home_1_withBackup_nm", new com.bumptech.glide.load.model.c_2(this, 12), 0);
                    return;
                }
                return;
        }
    }
}
