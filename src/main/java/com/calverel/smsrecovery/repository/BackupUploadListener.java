package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import util.NotificationHelper;
import utils.PreferenceHelper;

/**
 * Type selects among four outcomes. Types 0 and 2 update and save without notifying. Type 1
 * notifies and updates but does not save. Any other type notifies, updates and saves.
 */
public final class BackupUploadListener implements OnSuccessListener {
    public final int type;
    public final BackupRestoreRepository repository;
    public final BackupDetails backupDetails;
    public final GoogleDriveFileHolder folder;

    public BackupUploadListener(BackupRestoreRepository backupRestoreRepository, BackupDetails backupDetails, GoogleDriveFileHolder googleDriveFileHolder, int i) {
        this.type = i;
        this.repository = backupRestoreRepository;
        this.backupDetails = backupDetails;
        this.folder = googleDriveFileHolder;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                BackupRestoreRepository backupRestoreRepository = this.repository;
                BackupDetails backupDetails = this.backupDetails;
                // The Drive ID comes from the folder holder's id. The success result obj is never
                // read.
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                backupRestoreRepository.saveBackupDetails(backupDetails);
                return;
            case 1:
                BackupRestoreRepository backupRestoreRepository2 = this.repository;
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResourceString(R.string.app_name), backupRestoreRepository2.context.getString(R.string.backup_upload_to_drive_successful));
                BackupDetails backupDetails2 = this.backupDetails;
                backupDetails2.setBackupDriveID(this.folder.getId());
                backupDetails2.setBackupUploaded(true);
                // saveBackupDetails is not called here, so the uploaded flag and Drive ID exist
                // only on this object until something else saves it.
                return;
            case 2:
                BackupRestoreRepository backupRestoreRepository3 = this.repository;
                BackupDetails backupDetails3 = this.backupDetails;
                backupDetails3.setBackupDriveID(this.folder.getId());
                // Identical to case 0; keep both in step.
                backupDetails3.setBackupUploaded(true);
                backupRestoreRepository3.saveBackupDetails(backupDetails3);
                return;
            default:
                BackupRestoreRepository backupRestoreRepository4 = this.repository;
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResourceString(R.string.app_name), backupRestoreRepository4.context.getString(R.string.backup_upload_to_drive_successful));
                BackupDetails backupDetails4 = this.backupDetails;
                backupDetails4.setBackupDriveID(this.folder.getId());
                backupDetails4.setBackupUploaded(true);
                backupRestoreRepository4.saveBackupDetails(backupDetails4);
                return;
        }
    }
}
