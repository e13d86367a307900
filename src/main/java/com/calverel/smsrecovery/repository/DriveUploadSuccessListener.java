package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import util.NotificationHelper;
import utils.PreferenceHelper;

/**
 * Both type values run the same steps, so type currently has no effect on behaviour.
 */
public final class DriveUploadSuccessListener implements OnSuccessListener {
    public final int type;
    public final BackupRestoreRepository repository;
    public final DriveLoadDataListener listener;
    public final BackupDetails backupDetails;
    public final GoogleDriveFileHolder folder;

    public DriveUploadSuccessListener(BackupRestoreRepository backupRestoreRepository, DriveLoadDataListener driveLoadDataListener, BackupDetails backupDetails, GoogleDriveFileHolder googleDriveFileHolder, int i) {
        this.type = i;
        this.repository = backupRestoreRepository;
        this.listener = driveLoadDataListener;
        this.backupDetails = backupDetails;
        this.folder = googleDriveFileHolder;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                BackupRestoreRepository backupRestoreRepository = this.repository;
                // The listener is told of success before the backup details are updated and saved.
                // Anything it reads from stored details at that moment does not yet show the
                // upload.
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResourceString(R.string.app_name), backupRestoreRepository.context.getString(R.string.backup_upload_to_drive_successful));
                DriveLoadDataListener driveLoadDataListener = this.listener;
                driveLoadDataListener.onDataLoaded(true);
                BackupDetails backupDetails = this.backupDetails;
                // The stored Drive ID is the folder holder's id. The upload result passed in as
                // obj is never read.
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                backupRestoreRepository.saveBackupDetails(backupDetails);
                return;
            default:
                BackupRestoreRepository backupRestoreRepository2 = this.repository;
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResourceString(R.string.app_name), backupRestoreRepository2.context.getString(R.string.backup_upload_to_drive_successful));
                DriveLoadDataListener driveLoadDataListener2 = this.listener;
                driveLoadDataListener2.onDataLoaded(true);
                BackupDetails backupDetails2 = this.backupDetails;
                // Kept in step with case 0; the two branches must stay identical for type to stay
                // meaningless.
                backupDetails2.setBackupDriveID(this.folder.getId());
                backupDetails2.setBackupUploaded(true);
                backupRestoreRepository2.saveBackupDetails(backupDetails2);
                return;
        }
    }
}
