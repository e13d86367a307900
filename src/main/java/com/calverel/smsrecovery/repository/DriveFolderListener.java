/*
 * Chains the backup upload onto a successful earlier Drive task. The task result is ignored. The
 * folder holder's id is stored under the user_folder_id preference, and that preference is read
 * back as the upload target. Success and failure of the upload both go to UploadResultCallback,
 * told apart by type 3 and type 4.
 */
package com.calverel.smsrecovery.repository;

import android.util.Log;

import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import helper.DriveServiceHelper;
import utils.PreferenceHelper;

/**
 * On the stored folder id, uploads the backup at the BackupDetails path into that folder and
 * reports the result to the listener.
 */
public final class DriveFolderListener implements OnSuccessListener {
    public final BackupRestoreRepository repository;
    public final GoogleDriveFileHolder folder;
    public final DriveServiceHelper driveServiceHelper;
    public final BackupDetails backupDetails;
    public final DriveLoadDataListener listener;

    public DriveFolderListener(BackupRestoreRepository repository, GoogleDriveFileHolder folder, DriveServiceHelper driveServiceHelper, BackupDetails backupDetails, DriveLoadDataListener listener) {
        this.repository = repository;
        this.folder = folder;
        this.driveServiceHelper = driveServiceHelper;
        this.backupDetails = backupDetails;
        this.listener = listener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + folder.getId());
        PreferenceHelper.putString("user_folder_id", folder.getId());
        // The file comes from the path on BackupDetails, not from the repository's backupFilePath
        // that DriveFolderUploadListener uploads.
        driveServiceHelper.uploadFile(new File(backupDetails.getBackupPath()), PreferenceHelper.getString("user_folder_id")).addOnSuccessListener(new UploadResultCallback(repository, listener, backupDetails, 3)).addOnFailureListener(new UploadResultCallback(repository, listener, backupDetails, 4));
    }
}
