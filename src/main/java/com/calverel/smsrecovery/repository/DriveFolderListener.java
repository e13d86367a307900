package com.calverel.smsrecovery.repository;

import android.util.Log;

import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.Serializable;

import helper.DriveServiceHelper;
import utils.PreferenceHelper;

/**
 * The fields are untyped and cast inside the callback, so constructor argument order must match
 * it: repository, folder, DriveServiceHelper, BackupDetails, then listener. A mismatch throws
 * ClassCastException only when the callback fires.
 */
public final class DriveFolderListener implements OnSuccessListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Serializable payload;
    public final Object extra;

    public DriveFolderListener(Object target, Object first, Object second, Serializable payload, Object extra) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        BackupRestoreRepository backupRestoreRepository = (BackupRestoreRepository) this.target;
        GoogleDriveFileHolder folder = (GoogleDriveFileHolder) this.first;
        DriveServiceHelper backupCallback = (DriveServiceHelper) this.second;
        BackupDetails backupDetails = (BackupDetails) this.payload;
        DriveLoadDataListener listener = (DriveLoadDataListener) this.extra;
        Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + folder.getId());
        // The folder id is written to preferences and then read back. The upload therefore targets
        // whatever "user_folder_id" holds when the read happens.
        PreferenceHelper.putString("user_folder_id", folder.getId());
        // Uploads the file at the BackupDetails path. Success and failure both go to
        // UploadResultCallback, distinguished by types 3 and 4.
        backupCallback.uploadFile(new File(backupDetails.getBackupPath()), PreferenceHelper.getString("user_folder_id")).addOnSuccessListener(new UploadResultCallback(backupRestoreRepository, listener, backupDetails, 3)).addOnFailureListener(new UploadResultCallback(backupRestoreRepository, listener, backupDetails, 4));
    }
}
