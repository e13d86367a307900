/*
 * One link in a Task chain. It receives the folder holder from a Drive call and writes the
 * folder's id to the realtime database. Only when that write succeeds does it build
 * DriveFolderListener to continue; a failed write goes to DispatchingListener with kind 8.
 */
package com.calverel.smsrecovery.repository;

import android.content.Context;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import helper.DriveServiceHelper;
import utils.PreferenceHelper;

/**
 * Upload of an existing backup: on the Drive folder result, stores the folder id under the
 * account, then hands the folder to DriveFolderListener, which uploads the backup and reports to
 * the listener. A failed store is reported to the listener as a failed upload.
 */
public final class FolderIdCreatedCallback implements OnSuccessListener {
    public final BackupRestoreRepository repository;
    public final DatabaseReference reference;
    public final GoogleSignInAccount account;
    /**
     * Passed unchanged to DriveFolderListener.
     */
    public final DriveServiceHelper callback;
    public final BackupDetails backupDetails;
    public final DriveLoadDataListener listener;
    public final Context context;

    public FolderIdCreatedCallback(BackupRestoreRepository repository, DatabaseReference reference, GoogleSignInAccount account, DriveServiceHelper callback, BackupDetails backupDetails, DriveLoadDataListener listener, Context context) {
        this.repository = repository;
        this.reference = reference;
        this.account = account;
        this.callback = callback;
        this.backupDetails = backupDetails;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object object) {
        // An unchecked cast: the Task that feeds this listener must yield a GoogleDriveFileHolder.
        GoogleDriveFileHolder holder = (GoogleDriveFileHolder) object;
        // The path is app name, then the account email, then drive_folder_id. Each '.' in the
        // email becomes _DOT_, because database keys cannot contain '.', which gives one key per
        // account.
        reference.child(PreferenceHelper.getResString(R.string.app_name)).child(account.getEmail().replace(".", "_DOT_"))
                .child("drive_folder_id").setValue(holder.getId())
                .addOnSuccessListener(new DriveFolderListener(repository, holder, callback, backupDetails, listener))
                .addOnFailureListener(new com.calverel.smsrecovery.listeners.DispatchingListener(listener, 8));
    }
}
