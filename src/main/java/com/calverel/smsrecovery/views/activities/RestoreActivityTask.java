/*
 * Reports on the main thread that a backup could not be opened. Both modes show a toast, and only
 * mode 1 also closes the restore screen.
 */
package com.calverel.smsrecovery.views.activities;

import utils.PreferenceHelper;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Posted to the main thread when the backup could not be opened. Mode 0: the zip could not be
 * extracted; mode 1: there is nothing to show, so the screen closes.
 */
public final class RestoreActivityTask implements Runnable {
    public final int mode;
    public final RestoreActivity activity;

    public RestoreActivityTask(RestoreActivity restoreActivity, int mode) {
        this.mode = mode;
        this.activity = restoreActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The screen stays open, so its back button remains usable.
                PreferenceHelper.showToast(activity.getString(R.string.invalid_file));
                return;
            default:
                // Closing returns the user to the previous screen instead of leaving an empty
                // restore screen.
                PreferenceHelper.showToast(activity.getString(R.string.some_error_while_restoring));
                activity.finish();
        }
    }
}
