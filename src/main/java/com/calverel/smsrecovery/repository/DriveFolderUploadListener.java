/*
 * Starts the backup upload to Drive once an earlier task succeeds. The file is the repository's
 * backupFilePath. Before uploading, the folder holder's id is written to the user_folder_id
 * preference and read back as the target, so that key holds the folder the upload goes to. The
 * type decides only which callbacks receive the upload outcome.
 */
package com.calverel.smsrecovery.repository;

import android.util.Log;

import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import helper.DriveServiceHelper;
import utils.PreferenceHelper;

/**
 * Both branches upload the same file to the same folder. They differ only in the callbacks
 * attached: type 0 uses BackupUploadCallback 4 and BackupFailureCallback 2, while any other type
 * uses BackupUploadCallback 5 and 6.
 */
public final class DriveFolderUploadListener implements OnSuccessListener {
    /**
     * Only 0 is matched explicitly; every other value, negative ones included, takes the default
     * branch.
     */
    public final int type;
    public final BackupRestoreRepository repository;
    public final GoogleDriveFileHolder folder;
    public final DriveServiceHelper driveServiceHelper;
    public final BackupDetails backupDetails;

    public DriveFolderUploadListener(BackupRestoreRepository repository, GoogleDriveFileHolder folder, DriveServiceHelper driveServiceHelper, BackupDetails backupDetails, int type) {
        this.type = type;
        this.repository = repository;
        this.folder = folder;
        this.driveServiceHelper = driveServiceHelper;
        this.backupDetails = backupDetails;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + this.folder.getId());
                PreferenceHelper.putString("user_folder_id", this.folder.getId());
                // Success and failure go to two different callback classes, each given the same
                // BackupDetails, so either outcome lands on one record.
                this.driveServiceHelper.uploadFile(new File(repository.backupFilePath), PreferenceHelper.getString("user_folder_id")).addOnSuccessListener(new BackupUploadCallback(repository, this.backupDetails, 4)).addOnFailureListener(new BackupFailureCallback(this.backupDetails, 2));
                return;
            default:
                Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + this.folder.getId());
                PreferenceHelper.putString("user_folder_id", this.folder.getId());
                // Both outcomes go to BackupUploadCallback with the repository attached, so either
                // result can reach the repository; only the type value tells them apart.
                this.driveServiceHelper.uploadFile(new File(repository.backupFilePath), PreferenceHelper.getString("user_folder_id")).addOnSuccessListener(new BackupUploadCallback(repository, this.backupDetails, 5)).addOnFailureListener(new BackupUploadCallback(repository, this.backupDetails, 6));
                return;
        }
    }
}
