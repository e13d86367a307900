/*
 * Handles clicks on two kinds of MainActivity dialog, chosen by `mode`. Mode 0 cancels the dialog
 * and opens the system app-details settings screen. Any other mode treats `which` as a list index.
 * Index 0 opens a backup file picker for local restore, and index 1 starts a cloud restore. A
 * cloud restore needs a network and either reads the backup list from Firebase for the stored
 * Drive email or starts Google sign-in first.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.ComponentActivity;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.database.FirebaseDatabase;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                dialog.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", BaseApplication.instance.getPackageName(), null));
                // The settings screen's result returns under request code 101.
                safedkStartActivityForResult(activity, intent, 101);
                return;
            }
            default: {
                // Indexes other than 0 and 1 return at once and leave the dialog open.
                if (which != 0) {
                    if (which == 1) {
                        if (AppUtils.isNetworkConnected(activity)) {
                            // The list starts empty and is passed to BackupListListener along with
                            // the single read.
                            ArrayList backupFiles = new ArrayList<>();
                            String driveEmailStr = activity.viewModel.repository.getSettings().getDriveEmailStr();
                            // An empty stored email means no Drive account is saved yet, so
                            // sign-in runs instead of the lookup.
                            if (!driveEmailStr.equals("")) {
                                // Backups are read once from appName/email/"Backup Files".
                                FirebaseDatabase.getInstance().getReference(utils.PreferenceHelper.getResString(R.string.app_name)).child(driveEmailStr).child("Backup Files").addListenerForSingleValueEvent(new BackupListListener(activity, backupFiles));
                            } else {
                                // Asks for the email, an ID token for the Firebase web client, and
                                // the drive.file scope.
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(activity.getString(R.string.firebase_web_client_id)).requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
                                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);
                                // The sign-in result comes back to the activity under request code
                                // 500.
                                safedkStartActivityForResult(activity, googleSignInClient.getSignInIntent(), 500);
                            }
                            dialog.dismiss();
                            return;
                        }
                        // Without a network only the toast shows, and the dialog stays open.
                        utils.PreferenceHelper.showToast(activity.getResources().getString(R.string.error_no_internet));
                        return;
                    }
                    return;
                }
                // Without the permissions no picker opens, but the dialog is still dismissed.
                if (utils.PreferenceHelper.hasPermissions(activity)) {
                    SettingsModel settingModel = activity.viewModel.repository.getSettings();
                    File file = new File(settingModel.getBackupDefaultPath());
                    File[] files = file.listFiles();
                    // listFiles returns null when the path is missing or is not a directory. A
                    // missing, unreadable or empty backup folder falls back to the storage root.
                    if (file.exists() && files != null) {
                        // For example, if the backup folder exists but listFiles gives zero
                        // entries, the picker opens at the storage root instead.
                        if (files.length <= 0) {
                            activity.showBackupFilePicker(Environment.getExternalStorageDirectory().getPath());
                        } else {
                            activity.showBackupFilePicker(file.getAbsolutePath());
                        }
                    } else {
                        activity.showBackupFilePicker(Environment.getExternalStorageDirectory().getPath());
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }

    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
