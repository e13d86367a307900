/*
 * A single-method interface that an implementer supplies to receive the Drive file holder picked
 * in the dialog.
 */
package com.calverel.smsrecovery.listeners;

import com.calverel.smsrecovery.model.GoogleDriveFileHolder;

/**
 * Callback for the Drive backup chosen in the backup selection dialog; the file may be null.
 */
public interface DriveBackupListener {
    /**
     * The implementer must handle a null holder.
     */
    void onDriveFileSelected(GoogleDriveFileHolder fileHolder);
}
