/*
 * Handles a failed Task by marking the shared BackupDetails as not uploaded. Kinds 0 and 2 also
 * clear the PREF_LOCAL_TO_DRIVE flag, while kind 1 and any other kind leave it as it was.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.smsrecovery.model.BackupDetails;
import com.google.android.gms.tasks.OnFailureListener;

import utils.PreferenceHelper;

public final class BackupFailureCallback implements OnFailureListener {
    public final int kind;
    public final BackupDetails backupDetails;

    public BackupFailureCallback(BackupDetails backupDetails, int kind) {
        this.kind = kind;
        this.backupDetails = backupDetails;
    }

    @Override
    public final void onFailure(Exception e) {
        // The kind chosen at construction selects the branch. BackupUploadCallback passes 1 and 3,
        // and both of those reach branches that keep the preference unchanged.
        switch (this.kind) {
            case 0:
                e.toString();
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                backupDetails.setBackupUploaded(false);
                return;
            case 1:
                e.toString();
                backupDetails.setBackupUploaded(false);
                return;
            case 2:
                e.toString();
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                backupDetails.setBackupUploaded(false);
                return;
            default:
                e.toString();
                backupDetails.setBackupUploaded(false);
                return;
        }
    }
}
