/*
 * Reports a failed sign-in or database step to the user, with the kind chosen at construction
 * deciding between a generic toast and the exception's own message.
 */
package com.calverel.smsrecovery.repository;

import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.google.android.gms.tasks.OnFailureListener;

import typeface.DialogUtils;
import utils.PreferenceHelper;

public final class SignInFailureCallback implements OnFailureListener {
    public final int kind;
    public final BackupRestoreRepository repository;

    public SignInFailureCallback(BackupRestoreRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void onFailure(Exception e) {
        // Kinds 0 and 1 log the error and show the generic sign-in error toast. Kind 2 and every
        // other kind show e.getMessage() in a dialog built by DialogUtils and then log it.
        switch (this.kind) {
            case 0:
                Log.e("BackupRestoreRepository", "onFailure: " + e.toString());
                PreferenceHelper.showToast(repository.context.getString(R.string.error_sign_in));
                return;
            case 1:
                Log.e("BackupRestoreRepository", "onFailure: " + e.toString());
                PreferenceHelper.showToast(repository.context.getString(R.string.error_sign_in));
                return;
            case 2: {
                String message = e.getMessage();
                DialogUtils.create(repository.context, message, false).show();
                Log.e("BackupRestoreRepository", "firebase_drive: " + e.toString());
                return;
            }
            default: {
                String message = e.getMessage();
                DialogUtils.create(repository.context, message, false).show();
                Log.e("BackupRestoreRepository", "firebase_drive: " + e.toString());
                return;
            }
        }
    }
}
