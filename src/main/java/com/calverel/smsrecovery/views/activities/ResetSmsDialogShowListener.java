/*
 * Styles the reset dialog after it appears: the positive button is recoloured with the app's
 * primary colour, with the activity as the colour context.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Colours the proceed button of the reset-SMS-app dialog once it is shown.
 */
public final class ResetSmsDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog alertDialog;

    public ResetSmsDialogShowListener(MainActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // AlertDialog builds its buttons only when it is shown, so getButton must run in onShow.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }
}
