/*
 * Runs when a Task yields a GoogleDriveFileHolder for a Drive folder and writes that folder's id
 * to drive_folder_id under the app name and the signed-in account's email. Both kinds perform the
 * same write and differ only in the kind numbers passed to the next listeners. The repository,
 * Drive helper and BackupDetails are passed along unchanged.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import helper.DriveServiceHelper;
import utils.PreferenceHelper;

/**
 * On a Drive folder result, stores the folder id under the account, then hands the folder to
 * DriveFolderUploadListener.
 */
public final class FolderIdSaveCallback implements OnSuccessListener {
    /**
     * Kind 0 attaches DriveFolderUploadListener kind 1 and SignInFailureCallback kind 3; any other
     * kind attaches kinds 0 and 2. Both of those failure kinds show the exception message in a
     * dialog.
     */
    public final int kind;
    public final BackupRestoreRepository repository;
    public final DatabaseReference reference;
    public final GoogleSignInAccount account;
    public final DriveServiceHelper callback;
    public final BackupDetails backupDetails;

    public FolderIdSaveCallback(BackupRestoreRepository repository, DatabaseReference reference, GoogleSignInAccount account, DriveServiceHelper callback, BackupDetails backupDetails, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.reference = reference;
        this.account = account;
        this.callback = callback;
        this.backupDetails = backupDetails;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                // Each dot in the email is replaced, so "a.b" becomes "a_DOT_b". Realtime Database
                // keys cannot contain dots.
                reference.child(PreferenceHelper.getResString(R.string.app_name)).child(account.getEmail().replace(".", "_DOT_"))
                        .child("drive_folder_id").setValue(holder.getId())
                        .addOnSuccessListener(new DriveFolderUploadListener(repository, holder, callback, backupDetails, 1))
                        .addOnFailureListener(new SignInFailureCallback(repository, 3));
                return;
            }
            default: {
                GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
                reference.child(PreferenceHelper.getResString(R.string.app_name)).child(account.getEmail().replace(".", "_DOT_"))
                        .child("drive_folder_id").setValue(holder.getId())
                        .addOnSuccessListener(new DriveFolderUploadListener(repository, holder, callback, backupDetails, 0))
                        .addOnFailureListener(new SignInFailureCallback(repository, 2));
                return;
            }
        }
    }
}
