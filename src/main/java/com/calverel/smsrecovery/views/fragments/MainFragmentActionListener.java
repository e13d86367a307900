/*
 * One listener object serves three MainFragment flows. onRequestPermission asks for
 * PreferenceHelper.permissions. onSuccess takes the Google account from a finished sign-in Task,
 * writes its email into the stored settings and prepares the Drive service helper. onFailure only
 * logs. Each method acts the same way whatever kind it was built with.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import helper.AccountHelper;
import utils.PreferenceHelper;

/**
 * Kinds 0 and 2 answer the permission dialog of the home screen. Kind 1 receives the account once
 * the Drive scope was granted (request code 100), and kind 3 the failure of that request.
 */
public final class MainFragmentActionListener implements PreferenceHelper.DialogButtonClickListener, OnSuccessListener, OnFailureListener {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentActionListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRequestPermission() {
        // The result comes back through MainFragment.onRequestPermissionsResult with request code 7.
        fragment.requestPermissions(PreferenceHelper.permissions, 7);
    }

    @Override
    public final void onSuccess(Object result) {
        // The Task result is cast without a check; a result of any other type throws
        // ClassCastException.
        GoogleSignInAccount account = (GoogleSignInAccount) result;
        // A missing email aborts before the settings are read or changed.
        if (account.getEmail() == null) {
            PreferenceHelper.showToast(fragment.getString(R.string.error_while_signing_gdrive));
            return;
        }
        // The settings are read from the repository, changed and saved back through the fragment's
        // view model, so nothing else in the stored model changes.
        SettingsModel settings = fragment.viewModel.repository.getSettings();
        Log.d("MainFragment", "onActivityResult: MainFragment = " + account.getEmail().replace(".", "_DOT_"));
        settings.setDriveEmailStr(account.getEmail().replace(".", "_DOT_"));
        fragment.viewModel.saveSettings(settings);
        PreferenceHelper.showToast(fragment.getString(R.string.sign_in_successfull));
        // The helper is built only after the email is saved; its return value is not used here.
        AccountHelper.getDriveServiceHelper(fragment.requireContext());
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("MainFragment", "onFailure: " + e.getMessage(), e);
    }
}
