/*
 * Records a finished Drive upload on a BackupDetails record once the task it listens to succeeds.
 * Every branch stores the folder holder's id as the Drive ID and marks the backup uploaded. The
 * type given at construction picks the extra side effects: types 0 and 2 save the record through
 * the repository, type 1 shows the upload-success notification, and any other value does both.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import util.NotificationHelper;
import utils.PreferenceHelper;

public final class BackupUploadListener implements OnSuccessListener {
    /**
     * Selects the branch in onSuccess; 0 and 2 behave the same, and 1 differs from the default
     * only in not saving the record.
     */
    public final int type;
    public final BackupRestoreRepository repository;
    public final BackupDetails backupDetails;
    public final GoogleDriveFileHolder folder;

    public BackupUploadListener(BackupRestoreRepository repository, BackupDetails backupDetails, GoogleDriveFileHolder folder, int type) {
        this.type = type;
        this.repository = repository;
        this.backupDetails = backupDetails;
        this.folder = folder;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                // The Drive ID comes from the folder holder's id. The success result is never
                // read.
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                // The record is handed to the repository after both setters run, so what it
                // receives already carries the Drive ID and the uploaded flag.
                repository.saveBackupDetails(backupDetails);
                return;
            case 1:
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.backup_upload_to_drive_successful));
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                // Returns without calling saveBackupDetails, so this branch only changes the
                // BackupDetails object itself.
                return;
            case 2:
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                repository.saveBackupDetails(backupDetails);
                return;
            default:
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.backup_upload_to_drive_successful));
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                repository.saveBackupDetails(backupDetails);
                return;
        }
    }
}
