/*
 * Holds the views and Dialog of a confirmation dialog on MainActivity and handles its two buttons.
 * The dialog and its views are assigned from outside after construction, so showDialog does
 * nothing until dialog is set, and it never shows a dialog that is already showing. The yes button
 * dismisses the dialog stored in MainActivity's exitDialog, logs an exit event and calls
 * finishAffinity. The no button turns off the "show_open_ad" preference and dismisses this dialog.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverel.ez.recover.deleted.messages.R;
import analytics.Analytics;
import utils.PreferenceHelper;

public final class DefaultSmsDialog {
    public final MainActivity mainActivity;
    public TextView titleView;
    public TextView messageView;
    public TextView warningView;
    public ImageView closeImage;
    public Button positiveButton;
    public Button negativeButton;
    public Dialog dialog;
    public FrameLayout adFrame;
    public final Activity context;
    /**
     * Both context and activity receive the same Activity passed to the constructor.
     */
    public final Activity activity;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;

    public DefaultSmsDialog(MainActivity mainActivity, Activity context, String firstText, String secondText, String thirdText, String fourthText) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.activity = context;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public void showDialog() {
        try {
            // A null dialog does nothing, and the check on isShowing prevents showing the same
            // dialog twice.
            if (this.dialog != null && !this.dialog.isShowing()) {
                try {
                    // The warning is shown when this app is the default SMS app on Android 10+
                    if (Telephony.Sms.getDefaultSmsPackage(this.context) != null && Telephony.Sms.getDefaultSmsPackage(this.context).equals(this.context.getPackageName()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // warningView must be assigned before this runs, or the exception is
                        // caught and the dialog is not shown. Once made visible it is never hidden
                        // again by this class.
                        this.warningView.setVisibility(View.VISIBLE);
                    }

                    this.dialog.show();
                } catch (Exception e) {
                    Log.e("CustomDialog", "showDialog: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("CustomDialog", "showDialog: " + e.getMessage());
        }

    }

    /**
     * Only btn_no and btn_yes act; clicks from any other view id do nothing.
     */
    public void onDialogButtonClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_no) {
            if (id == R.id.btn_yes) {
                // The yes branch works on mainActivity.exitDialog, which need not be this
                // instance. Its dialog reference is cleared after dismissing, so a later
                // showDialog on it does nothing until a new Dialog is assigned.
                DefaultSmsDialog exitDialog = mainActivity.exitDialog;
                if (exitDialog != null) {
                    Dialog shownDialog = exitDialog.dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                        exitDialog.dialog = null;
                    }
                }

                Analytics.getInstance().logEvent("MainActivity", "exit_app");
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                mainActivity.finishAffinity();
            }
        } else {
            // The preference is written before dismissing; this branch expects dialog to be
            // non-null.
            PreferenceHelper.putBoolean("show_open_ad", false);
            dialog.dismiss();
        }

    }
}
