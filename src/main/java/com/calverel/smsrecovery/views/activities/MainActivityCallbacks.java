/*
 * Groups several MainActivity callbacks in one class, and which of them runs depends on where an
 * instance is registered. Picking local backup files opens a confirmation dialog whose Restore
 * button passes the paths to BackupRestoreClickListener in mode 0. Picking a Drive file downloads
 * it on the Drive helper's executor. A successful download goes to a DispatchingCallback, and a
 * failure goes to a second instance of this class, whose onFailure logs the event and shows a
 * toast. `mode` is read only in onSuccess, where both branches save the signed-in Google account's
 * email to the settings.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import com.calverel.smsrecovery.listeners.DispatchingCallback;

import com.calverel.ez.recover.deleted.messages.R;
import utils.PreferenceHelper;
import com.calverel.smsrecovery.listeners.DriveBackupListener;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.calverel.smsrecovery.model.SettingsModel;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public final class MainActivityCallbacks implements OnSuccessListener, PreferenceHelper.DialogButtonClickListener, DriveBackupListener, DialogSelectionListener, OnFailureListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSelectedFilePaths(String[] paths) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.please_confirm);
        builder.setMessage(R.string.question_are_you_sure);
        // Mode 0 makes that listener cast `activity` to MainActivity and `paths` to String[], then
        // pass paths[0] on.
        builder.setPositiveButton(R.string.restore, new BackupRestoreClickListener(activity, paths, 0));
        builder.setNegativeButton(R.string.no, new utils.DismissClickListener(5));
        builder.show();
    }

    @Override
    public final void onRequestPermission() {
        String[] permissions = utils.PreferenceHelper.permissions;
        // Request code 7 tags this request in the activity's permission result.
        this.activity.requestPermissions(permissions, 7);
    }

    @Override
    public final void onDriveFileSelected(GoogleDriveFileHolder fileHolder) {
        if (fileHolder != null) {
            Log.d("MainActivity", "restoreDriveBackup: " + fileHolder.getName());
            // file and targetFile both come from createBackupFile. The download writes to
            // targetFile, and the success listener is given file.
            File file = activity.createBackupFile();
            helper.DriveServiceHelper driveHelper = helper.AccountHelper.getDriveServiceHelper(activity);
            // With no Drive helper the method ends silently, with no download and no toast.
            if (driveHelper != null) {
                File targetFile = activity.createBackupFile();
                String id = fileHolder.getId();
                helper.DriveDownloadTask downloadCallable = new helper.DriveDownloadTask(driveHelper, targetFile, id);
                // Tasks.call runs DriveDownloadTask on driveHelper.executor, and the listeners
                // below get its outcome.
                Tasks.call(driveHelper.executor, downloadCallable)
                        .addOnSuccessListener(new DispatchingCallback(7, activity, file))
                        .addOnFailureListener(new MainActivityCallbacks(activity, 5));
            }
        } else {
            utils.PreferenceHelper.showToast(activity.getString(R.string.invalid_file));
        }
    }

    @Override
    public final void onFailure(Exception it) {
        // The event is always logged under "MainActivity", whatever screen is showing.
        analytics.Analytics.getInstance().logEvent("MainActivity", "download_process_failed");
        utils.PreferenceHelper.showToast(activity.getString(R.string.download_failed__));
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0: {
                GoogleSignInAccount account = (GoogleSignInAccount) result;
                // With no email the toast is shown and the settings stay unchanged.
                if (account.getEmail() == null) {
                    utils.PreferenceHelper.showToast(activity.getString(R.string.error_while_signing_gdrive));
                    return;
                }
                SettingsModel settings = activity.viewModel.repository.getSettings();
                Log.d("MainActivity", "onActivityResult: MainActivity = " + account.getEmail().replace(".", "_DOT_"));
                settings.setDriveEmailStr(account.getEmail().replace(".", "_DOT_"));
                activity.viewModel.saveSettings(settings);
                utils.PreferenceHelper.showToast(activity.getString(R.string.sign_in_successfull));
                // The returned helper is discarded here.
                helper.AccountHelper.getDriveServiceHelper(activity);
                return;
            }
            default: {
                // Does the same as mode 0, differing only in reading strings through
                // getResources().
                GoogleSignInAccount account = (GoogleSignInAccount) result;
                if (account.getEmail() == null) {
                    utils.PreferenceHelper.showToast(activity.getResources().getString(R.string.error_while_signing_gdrive));
                    return;
                }
                SettingsModel settings = activity.viewModel.repository.getSettings();
                Log.d("MainActivity", "onActivityResult: MainActivity2 = " + account.getEmail().replace(".", "_DOT_"));
                settings.setDriveEmailStr(account.getEmail().replace(".", "_DOT_"));
                activity.viewModel.saveSettings(settings);
                utils.PreferenceHelper.showToast(activity.getResources().getString(R.string.sign_in_successfull));
                helper.AccountHelper.getDriveServiceHelper(activity);
                return;
            }
        }
    }
}
