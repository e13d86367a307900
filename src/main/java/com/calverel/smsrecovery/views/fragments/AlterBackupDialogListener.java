/*
 * Only action 0 does anything on a click: it dismisses the dialog, then starts RestoreActivity
 * with the fragment's filePath under the restore_path extra.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.calverel.smsrecovery.views.activities.RestoreActivity;

/**
 * Positive button of the "restore this backup?" dialog. Action 0 opens RestoreActivity on the
 * backup file the local list imported (BackupsListFragment.filePath).
 */
public final class AlterBackupDialogListener implements DialogInterface.OnClickListener {
    public final BackupsListFragment fragment;
    public final int action;

    public AlterBackupDialogListener(BackupsListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            dialog.dismiss();
            // filePath is read when the button is pressed, not when the listener is made, so it
            // must be set by then.
            fragment.startActivity(new Intent(fragment.requireActivity(), RestoreActivity.class)
                    .putExtra("restore_path", fragment.filePath));
        }
    }
}
