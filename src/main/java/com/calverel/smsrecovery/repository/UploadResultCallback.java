/*
 * Performs the same Drive-to-database step as BackupUploadCallback, but every failure also reports
 * false to a DriveLoadDataListener. On success it sets PREF_LOCAL_TO_DRIVE and stores the
 * GoogleDriveFileHolder under the app name, the Drive email, Backup Files and the file id. It then
 * attaches DriveUploadSuccessListener for that write's success and a new instance of this class
 * for its failure. The kind number picks the branch and also sets the number passed down the
 * chain.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import util.NotificationHelper;
import utils.PreferenceHelper;

public final class UploadResultCallback implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final BackupRestoreRepository repository;
    public final DriveLoadDataListener listener;
    public final BackupDetails backupDetails;

    public UploadResultCallback(BackupRestoreRepository repository, DriveLoadDataListener listener, BackupDetails backupDetails, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.listener = listener;
        this.backupDetails = backupDetails;
    }

    @Override
    public final void onFailure(Exception e) {
        // Kinds 1 and 4 also reset PREF_LOCAL_TO_DRIVE. The kinds 2 and 5 created in onSuccess do
        // not, so a failed database write leaves the flag true.
        switch (this.kind) {
            case 1:
                e.toString();
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                // The listener hears false before the details change, so code in onDataLoaded
                // still sees the old uploaded state.
                listener.onDataLoaded(false);
                backupDetails.setBackupUploaded(false);
                return;
            case 2:
                e.toString();
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                listener.onDataLoaded(false);
                backupDetails.setBackupUploaded(false);
                return;
            case 4:
                e.toString();
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                listener.onDataLoaded(false);
                backupDetails.setBackupUploaded(false);
                return;
            default:
                e.toString();
                // Kind 5 matches no case and lands here, as does kind 3.
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                listener.onDataLoaded(false);
                backupDetails.setBackupUploaded(false);
                return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Neither branch appends "Google Drive" to the backup type or saves the details.
        switch (this.kind) {
            case 0: {
                // The cast requires the Task to yield a GoogleDriveFileHolder, and its id becomes
                // the key under Backup Files.
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                // Kind 0 attaches DriveUploadSuccessListener kind 0 with failure kind 2; the
                // default attaches kind 1 with failure kind 5.
                FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr())
                        .child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new DriveUploadSuccessListener(repository, listener, backupDetails, holder, 0))
                        .addOnFailureListener(new UploadResultCallback(repository, listener, backupDetails, 2));
                return;
            }
            default: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr())
                        .child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new DriveUploadSuccessListener(repository, listener, backupDetails, holder, 1))
                        .addOnFailureListener(new UploadResultCallback(repository, listener, backupDetails, 5));
                return;
            }
        }
    }
}
