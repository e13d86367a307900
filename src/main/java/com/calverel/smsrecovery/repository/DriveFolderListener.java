package com.calverel.smsrecovery.repository;

import android.util.Log;

import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import helpers.BackupCallback;
import helpers.PreferenceHelper;

/**
 * The fields are untyped and cast inside each callback, so constructor argument order must match
 * the callback used. For onSuccess the order is repository, folder, BackupCallback, BackupDetails,
 * then listener. For then it is ConfigFetchHandler, two Tasks, Date, then Map. A mismatch throws
 * ClassCastException only when the callback fires.
 */
public final class DriveFolderListener implements OnSuccessListener, Continuation {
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
        BackupCallback backupCallback = (BackupCallback) this.second;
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

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Passes all five fields plus the completed task straight to ConfigFetchHandler.a.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.target, (Task) this.first, (Task) this.second, (Date) this.payload, (Map) this.extra, task);
    }
}
