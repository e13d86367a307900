/*
 * Reads backup records from a Firebase database snapshot into the list handed over by
 * MainActivity. It then shows a backup picker when at least one usable record was found, or a "no
 * backups" alert otherwise. The list is only appended to, never cleared. Any entries already in it
 * before the callback therefore count toward the non-empty check and also appear in the picker.
 */
package com.calverel.smsrecovery.views.activities;

import androidx.appcompat.app.AlertDialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import utils.DismissClickListener;
import restore.BackupSelectionDialog;

public final class BackupListListener implements ValueEventListener {
    public final MainActivity activity;
    /**
     * Shared with the caller and passed by reference to BackupSelectionDialog, so later changes to
     * it are seen by both.
     */
    public final List backupFiles;

    public BackupListListener(MainActivity activity, ArrayList backupFiles) {
        this.activity = activity;
        this.backupFiles = backupFiles;
    }

    /**
     * Cancellation and database errors are ignored, so neither the picker nor the alert appears in
     * that case.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapShot) {
        // No snapshot (nothing uploaded, or every record deleted) leaves the list empty.
        for (DataSnapshot postSnapShot : snapShot.getChildren()) {
            if (postSnapShot.exists()) {
                // Each child is mapped onto GoogleDriveFileHolder. Records that map to null or
                // have no name are skipped, so three children with one nameless record add two
                // entries.
                GoogleDriveFileHolder backupItem = (GoogleDriveFileHolder) postSnapShot.getValue(GoogleDriveFileHolder.class);
                if (backupItem != null && backupItem.getName() != null) {
                    backupFiles.add(backupItem);
                }
            }
        }
        // A non-empty list opens the picker, whose choices are handled by MainActivityCallbacks
        // with code 3.
        if (backupFiles.size() > 0) {
            (new BackupSelectionDialog(activity, backupFiles, new MainActivityCallbacks(activity, 3))).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.please_confirm);
            builder.setMessage(R.string.no_backup_were_found);
            // The OK button is handled by DismissClickListener with code 4.
            builder.setPositiveButton("OK", new DismissClickListener(4));
            builder.show();
        }
    }
}
