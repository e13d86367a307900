/*
 * Reacts to backup status values delivered to a lifecycle Observer for one of two screens, chosen
 * by actionId. Code 0 treats the host as MainActivity and, on a "success" status, stores the
 * attached backup details through the view model's repository. Any other code treats the host as
 * QuickBackupActivity and either swaps its loading view for the done view or returns a result and
 * finishes. Status strings are compared ignoring case, and both branches catch exceptions and log
 * them instead of letting them propagate.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.BackupStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class BackupStatusObserver implements Observer {
    /**
     * Fixed per instance; the activity passed in must match the type the branch casts to,
     * otherwise the cast fails inside that branch's try and is only logged.
     */
    public final int actionId;
    public final dagger.android.support.DaggerAppCompatActivity activity;

    public BackupStatusObserver(dagger.android.support.DaggerAppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The raw value is cast here, outside the handler's try blocks, so a value that is not a
        // BackupStatus throws ClassCastException to the caller.
        this.handleStatus((BackupStatus) value);
    }

    public void handleStatus(BackupStatus backupStatus) {
        switch (actionId) {
            case 0:
                try {
                    Log.d("testinggg", "onChanged: getQuikBackupStatus= " + backupStatus.getStatus());
                    // A null status throws here and is caught by the outer catch, so nothing is
                    // saved.
                    if (backupStatus.getStatus().equalsIgnoreCase("success")) {
                        try {
                            BackupDetails backupDetails = backupStatus.getBackupDetails();
                            // A success without details saves nothing.
                            if (backupDetails != null) {
                                ((MainActivity) activity).viewModel.repository.saveBackupDetails(backupDetails);
                            }
                        } catch (Exception e) {
                            // Failures while saving are reported to Crashlytics and logged; the
                            // outer catch below only logs.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.d("FFFFF", "run: " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "onCreate: " + e.getMessage(), e);
                }
                break;
            default:
                try {
                    // Statuses other than "success" and "select_content" change nothing on this
                    // screen.
                    if (backupStatus.getStatus().equalsIgnoreCase("success")) {
                        ((QuickBackupActivity) activity).binding.loadingView.setVisibility(View.GONE);
                        ((QuickBackupActivity) activity).binding.doneView.setVisibility(View.VISIBLE);
                        ((QuickBackupActivity) activity).viewModel.resetBackupStatus();
                        // The shared adShowing flag is cleared on success and set before leaving
                        // for content selection; other code reads it.
                        BaseApplication.adShowing = false;
                    } else if (backupStatus.getStatus().equalsIgnoreCase("select_content")) {
                        // The result carries code 200 and is_select_content=true. setResult comes
                        // before finish because a result set after finishing is not delivered to
                        // the caller.
                        Intent intent = new Intent();
                        intent.putExtra("is_select_content", true);
                        ((QuickBackupActivity) activity).setResult(200, intent);
                        BaseApplication.adShowing = true;
                        ((QuickBackupActivity) activity).viewModel.resetBackupStatus();
                        ((QuickBackupActivity) activity).finish();
                    }
                } catch (Exception e) {
                    Log.e("QuickBackupActivity", "onCreate: " + e.getMessage(), e);
                }
        }
    }
}
