/*
 * LiveData observer that only logs: for each non-null BackupDetails it receives, it writes the
 * backup path to the debug log under the MainFragment tag.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.calverel.smsrecovery.model.BackupDetails;

/**
 * Logs the latest saved backup each time backup_details changes. Kind 1 is the home screen's.
 */
public final class BackupStateObserver implements Observer {
    public final int kind;

    public BackupStateObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast throws ClassCastException if the LiveData carries another type.
        BackupDetails latestBackup = (BackupDetails) value;
        // A table without rows gives null.
        if (latestBackup != null) {
            Log.d("MainFragment", "onChanged: latest backup = " + latestBackup.getBackupPath());
        }
    }
}
