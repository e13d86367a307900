/*
 * Dialog button handler that closes the dialog and starts the system request to change the default
 * SMS app, naming the package that RestoreActivity.restoreBackup saved.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;

import utils.PreferenceHelper;

/**
 * Proceed button of the reset-SMS-app dialog: asks to give the default SMS role back to the app
 * stored under "Default Sms App" before this app took it.
 */
public final class ResetSmsAppClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ResetSmsAppClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, whichever button index which holds.
        dialog.dismiss();
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        // The saved package is the app that was the default before RestoreActivity asked for the
        // role.
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, PreferenceHelper.getString("Default Sms App"));
        MainActivity.safedkStartActivity(activity, intent);
    }
}
