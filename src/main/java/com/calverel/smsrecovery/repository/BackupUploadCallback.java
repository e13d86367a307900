/*
 * Follows a Google Drive upload and the database record written for it. On success it sets
 * PREF_LOCAL_TO_DRIVE and writes the returned GoogleDriveFileHolder to the Firebase Realtime
 * Database, then attaches BackupUploadListener for that write's success and a failure callback for
 * its failure. On failure it shows an upload-failed notification and marks the BackupDetails as
 * not uploaded. Depending on the kind, a failure may also clear the flag, save the details or end
 * the backup. The kind given at construction picks the branch in both methods.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import util.NotificationHelper;
import utils.PreferenceHelper;

public final class BackupUploadCallback implements OnSuccessListener, OnFailureListener {
    /**
     * Shared branch selector for onSuccess and onFailure. The instances that onSuccess creates
     * carry kinds 3 and 7, so those are the values that reach onFailure along that chain.
     */
    public final int kind;
    public final BackupRestoreRepository repository;
    public final BackupDetails backupDetails;

    public BackupUploadCallback(BackupRestoreRepository repository, BackupDetails backupDetails, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.backupDetails = backupDetails;
    }

    @Override
    public final void onFailure(Exception e) {
        // Kind 3 ends the backup without saving the details. Kind 7 and any other unlisted kind
        // fall through to the default, which saves the details first and then ends the backup.
        switch (this.kind) {
            case 1:
                e.toString();
                // Kinds 1 and 6 reset PREF_LOCAL_TO_DRIVE. Kind 3 and the default leave whatever
                // value the success path wrote.
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                backupDetails.setBackupUploaded(false);
                return;
            case 3:
                e.toString();
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                backupDetails.setBackupUploaded(false);
                PreferenceHelper.onBackupFinished();
                return;
            case 6:
                e.toString();
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", false);
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                backupDetails.setBackupUploaded(false);
                // Only kind 6 and the default persist the details after marking them not uploaded,
                // so the stored copy also records the failure.
                repository.saveBackupDetails(backupDetails);
                return;
            default:
                e.toString();
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), repository.context.getString(R.string.error_backup_upload_failed));
                backupDetails.setBackupUploaded(false);
                repository.saveBackupDetails(backupDetails);
                PreferenceHelper.onBackupFinished();
                return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Each branch casts the result to GoogleDriveFileHolder, so the Task this listens to must
        // yield one; any other type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                // The path is the app name, then the Drive email from settings, then Backup Files,
                // then the Drive file id, so each distinct file id gets its own node.
                DatabaseReference reference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr());
                String backupType = backupDetails.getBackupType();
                // Adds Drive to the list of backup types. An empty type becomes "Google Drive",
                // and "Local" would become "Local, Google Drive".
                if (backupType.equals("")) {
                    backupDetails.setBackupType("Google Drive");
                } else {
                    backupDetails.setBackupType(backupType.concat(", Google Drive"));
                }
                // On success the chain moves to BackupUploadListener kind 1. On failure it returns
                // to this class as kind 3, which notifies and ends the backup without saving.
                reference.child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new BackupUploadListener(repository, backupDetails, holder, 1))
                        .addOnFailureListener(new BackupUploadCallback(repository, backupDetails, 3));
                return;
            }
            case 2: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                // Kinds 2 and 4 record the file without changing the backup type. Their failures
                // go to BackupFailureCallback, which only resets state and shows no notification.
                FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr())
                        .child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new BackupUploadListener(repository, backupDetails, holder, 0))
                        .addOnFailureListener(new BackupFailureCallback(backupDetails, 1));
                return;
            }
            case 4: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr())
                        .child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new BackupUploadListener(repository, backupDetails, holder, 2))
                        .addOnFailureListener(new BackupFailureCallback(backupDetails, 3));
                return;
            }
            default: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                PreferenceHelper.putBoolean("PREF_LOCAL_TO_DRIVE", true);
                DatabaseReference reference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                        .getReference(PreferenceHelper.getResString(R.string.app_name)).child(repository.getSettings().getDriveEmailStr());
                String backupType = backupDetails.getBackupType();
                if (backupType.equals("")) {
                    backupDetails.setBackupType("Google Drive");
                } else {
                    backupDetails.setBackupType(backupType.concat(", Google Drive"));
                }
                reference.child("Backup Files").child(holder.getId()).setValue(holder)
                        .addOnSuccessListener(new BackupUploadListener(repository, backupDetails, holder, 3))
                        .addOnFailureListener(new BackupUploadCallback(repository, backupDetails, 7));
                // Runs as soon as the write is queued, before either listener runs. The saved
                // details therefore carry the new backup type but none of the changes those
                // listeners make.
                repository.saveBackupDetails(backupDetails);
                return;
            }
        }
    }
}
