/*
 * Receives the result of the Drive sign-in task for the setup page and writes it into the page's
 * settingsModel and Drive switch. A success with an e-mail turns Drive backup on, saves the e-mail
 * with its dots replaced by "_DOT_" and initialises AccountHelper. A null account or a missing
 * e-mail turns Drive backup off without saving. A failure turns it off and saves.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import helper.AccountHelper;
import utils.PreferenceHelper;

// Result of the Google Drive sign-in started from SetupFragmentTwo
public final class GoogleSignInCallbacks implements OnSuccessListener, OnFailureListener {
    public final SetupFragmentTwo fragment;

    public GoogleSignInCallbacks(SetupFragmentTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        GoogleSignInAccount account = (GoogleSignInAccount) result;
        // A null account and an account without an e-mail are handled alike: Drive off, switch
        // off, an error toast and no save, so the stored settings keep their earlier value.
        if (account == null) {
            fragment.settingsModel.setBackupGoogleDrive(false);
            fragment.binding.googleDriveSwitch.setChecked(false);
            PreferenceHelper.showToast(fragment.getString(R.string.error_while_signing_gdrive));
            return;
        }
        if (account.getEmail() == null) {
            fragment.settingsModel.setBackupGoogleDrive(false);
            fragment.binding.googleDriveSwitch.setChecked(false);
            PreferenceHelper.showToast(fragment.getString(R.string.error_while_signing_gdrive));
        } else {
            PreferenceHelper.showToast(fragment.getString(R.string.sign_in_successfull));
            fragment.settingsModel.setBackupGoogleDrive(true);
            // The page may have resumed, and cleared its switch, before this result came.
            fragment.binding.googleDriveSwitch.setChecked(true);
            Log.d("SetupFragmentTwo", "onComplete: MainFragment= " + account.getEmail().replace(".", "_DOT_"));
            fragment.settingsModel.setDriveEmailStr(account.getEmail().replace(".", "_DOT_"));
            fragment.viewModel.saveSettings(fragment.settingsModel);
            AccountHelper.initialize(fragment.getContext());
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Failure stores the disabled state through saveSettings and shows no toast.
        fragment.binding.googleDriveSwitch.setChecked(false);
        fragment.settingsModel.setBackupGoogleDrive(false);
        fragment.viewModel.saveSettings(fragment.settingsModel);
    }
}
