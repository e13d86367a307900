/*
 * Handles a successful Drive upload. It shows the app's upload-success notification and calls the
 * DriveLoadDataListener with true. It then stamps the BackupDetails with the folder holder's id,
 * marks it uploaded and saves it through the repository. Both switch branches run the same steps
 * in the same order, so the type value does not change the outcome.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import util.NotificationHelper;
import utils.PreferenceHelper;

public final class DriveUploadSuccessListener implements OnSuccessListener {
    /**
     * Read only by the switch in onSuccess; since both branches are identical, any int gives the
     * same result.
     */
    public final int type;
    public final BackupRestoreRepository repository;
    public final DriveLoadDataListener listener;
    public final BackupDetails backupDetails;
    public final GoogleDriveFileHolder folder;

    public DriveUploadSuccessListener(BackupRestoreRepository repository, DriveLoadDataListener listener, BackupDetails backupDetails, GoogleDriveFileHolder folder, int type) {
        this.type = type;
        this.repository = repository;
        this.listener = listener;
        this.backupDetails = backupDetails;
        this.folder = folder;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.backup_upload_to_drive_successful));
                // The listener is told before the record is updated and saved, so code reacting to
                // onDataLoaded sees the BackupDetails before the Drive ID and uploaded flag are
                // set.
                listener.onDataLoaded(true);
                // The stored Drive ID is the folder holder's id. The upload result passed in is
                // never read.
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                repository.saveBackupDetails(backupDetails);
                return;
            default:
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.backup_upload_to_drive_successful));
                listener.onDataLoaded(true);
                backupDetails.setBackupDriveID(this.folder.getId());
                backupDetails.setBackupUploaded(true);
                repository.saveBackupDetails(backupDetails);
                return;
        }
    }
}
