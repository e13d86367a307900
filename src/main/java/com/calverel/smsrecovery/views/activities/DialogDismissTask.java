/*
 * Runnable for the main thread that logs the exit code it was given and then closes the progress
 * dialog if it is still open.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.ProgressDialog;
import android.util.Log;

/**
 * Posted to the main thread to dismiss the restore screen's progress dialog; code tells which exit
 * of the loading task posted it.
 */
public final class DialogDismissTask implements Runnable {
    public final int code;
    public final ProgressDialog progressDialog;

    public DialogDismissTask(ProgressDialog progressDialog, int code) {
        this.code = code;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        Log.d("RestoreActivity", "dismiss progress: " + code);
        // A dialog that is already closed or was never created is skipped, so posting this twice
        // does nothing more.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
