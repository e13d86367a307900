/*
 * Completion handler for a sign-in task started from MainFragment with a Google account. A failed
 * task shows an authentication-failed dialog. Success goes further only when the fragment's
 * firebaseAuth has a current user and the account has an email. With the drive.file scope already
 * granted, it stores the encoded email in the settings, marks the user signed in and opens the
 * backups screen on its Drive tab. Without the scope, it posts a UiRunnable to the UI thread and
 * requests the scope.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collections;
import java.util.concurrent.Executors;

import typeface.DialogUtils;
import helper.AccountHelper;
import utils.PreferenceHelper;

public final class SignInCompleteListener implements OnCompleteListener {
    public final MainFragment fragment;
    public final GoogleSignInAccount account;

    public SignInCompleteListener(MainFragment mainFragment, GoogleSignInAccount googleSignInAccount) {
        this.fragment = mainFragment;
        this.account = googleSignInAccount;
    }

    @Override
    public final void onComplete(Task task) {
        boolean isSuccessful = task.isSuccessful();
        MainFragment mainFragment = this.fragment;
        if (!isSuccessful) {
            DialogUtils.create(mainFragment.getActivity(), mainFragment.requireContext().getString(R.string.authentocation_failed), false).show();
        } else if (mainFragment.firebaseAuth.getCurrentUser() != null) {
            GoogleSignInAccount googleSignInAccount = this.account;
            // A null account and an account without an email both get the same sign-in error
            // toast.
            if (googleSignInAccount == null) {
                PreferenceHelper.showToast(mainFragment.requireContext().getString(R.string.error_sign_in));
            } else if (googleSignInAccount.getEmail() == null) {
                PreferenceHelper.showToast(mainFragment.requireContext().getString(R.string.error_sign_in));
            } else {
                // The credential is built for the drive.file scope and then bound to the signed-in
                // account.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(mainFragment.getActivity(), Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                credential.setSelectedAccount(googleSignInAccount.getAccount());
                // Settings are only changed when drive.file scope is already granted.
                if (GoogleSignIn.hasPermissions(googleSignInAccount, new Scope("https://www.googleapis.com/auth/drive.file"))) {
                    new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName("GDriveUpload").build();
                    Executors.newSingleThreadExecutor();
                    AccountHelper.initialize(mainFragment.getContext());
                    SettingsModel settings = mainFragment.viewModel.repository.getSettings();
                    Log.d("MainFragment", "onComplete: MainFragment= " + googleSignInAccount.getEmail().replace(".", "_DOT_"));
                    // Every dot in the email becomes _DOT_ before it is stored, so 'a.b' becomes
                    // 'a_DOT_b', and readers of driveEmailStr get this encoded form.
                    settings.setDriveEmailStr(googleSignInAccount.getEmail().replace(".", "_DOT_"));
                    PreferenceHelper.putBoolean("PREF_IS_SIGN_IN", true);
                    googleSignInAccount.getEmail().replace(".", "_DOT_");
                    // The settings are saved before the Drive-tab flag is set and navigation
                    // happens.
                    mainFragment.viewModel.saveSettings(settings);
                    // When there is a current destination, the listener sets the Drive-tab flag,
                    // navigates to the backups screen and returns.
                    if (mainFragment.navController.getCurrentDestination() != null) {
                        PreferenceHelper.putBoolean("LOAD_G_DRIVE_TAB", true);
                        mainFragment.navController.navigate(R.id.myBackupsFragment, null);
                        return;
                    }
                } else {
                    // Without the scope the user is told and asked for it with request code 100.
                    mainFragment.getActivity().runOnUiThread(new UiRunnable(this, 4));
                    // Because the request goes through the fragment, the permission result is
                    // delivered back to the fragment.
                    GoogleSignIn.requestPermissions(mainFragment, 100, googleSignInAccount, new Scope("https://www.googleapis.com/auth/drive.file"));
                }
            }
        }
    }
}
