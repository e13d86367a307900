/*
 * Clears the stored sign-in state once a Google sign-out succeeds. The sign-in preference flag
 * goes false, the settings model loses its Drive backup flag and e-mail, and the view model
 * persists that model.
 */
package com.calverel.smsrecovery.views.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import utils.PreferenceHelper;

/**
 * Runs when the Google sign-out started from the settings dialog completes: the app is marked
 * signed out and the Drive account is dropped from the settings.
 */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final SettingsFragment fragment;

    public SignOutCompleteListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // A failed sign-out is reported by SettingsListener's failure branch instead.
        if (!task.isSuccessful()) {
            return;
        }
        PreferenceHelper.putBoolean("PREF_IS_SIGN_IN", false);
        fragment.settingsModel.setBackupGoogleDrive(false);
        fragment.settingsModel.setDriveEmailStr("");
        // Saving comes after both fields are cleared, so one call stores them together; saving
        // first would keep the old Drive account.
        fragment.settingsViewModel.saveSettings(fragment.settingsModel);
    }
}
