/*
 * A click fills and shows the fragment's progress dialog with reward-ad texts, then asks
 * MediationAdManager to show a rewarded ad under the name "Backup_r", with the fragment as its
 * callback.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;

import ads.manager.MediationAdManager;

/**
 * "Watch ad" button of SetupFragmentOne (kind 0): shows the loading dialog and the rewarded ad,
 * whose callbacks go to the fragment.
 */
public final class BackupAdClickListener implements View.OnClickListener {
    public final SetupFragmentOne fragment;
    public final int kind;

    public BackupAdClickListener(SetupFragmentOne fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SetupFragmentOne fragment = this.fragment;
        // A missing progressDialog skips the loading UI, but the ad is still requested.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.setTitle(fragment.getString(R.string.reward_ad));
            fragment.progressDialog.setMessage(fragment.getString(R.string.loadinggg));
            // Not cancelable, so the dialog stays until code dismisses it.
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is clicked.
        MediationAdManager.getInstance().showRewardedAd(fragment.requireActivity(), "Backup_r", fragment);
    }
}
