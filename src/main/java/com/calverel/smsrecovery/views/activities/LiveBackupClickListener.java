/*
 * Handles clicks on the live backup screen, with one listener class covering every button and
 * dialog button by mode. Mode 0 restarts the notification listener service and records it as
 * running, mode 2 stops it, mode 1 asks for notification access when it is missing, and mode 3
 * goes back. The permission dialog built in mode 1 is stored in activity.alertDialog. Its buttons
 * get modes 4 and 5 of this same class, which dismiss that dialog, so those modes rely on mode 1
 * having run first.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.service.MyNotificationListenerService;
import com.safedk.android.utils.Logger;

import analytics.Analytics;
import utils.PreferenceHelper;

public final class LiveBackupClickListener implements View.OnClickListener {
    public final int mode;

    public final LiveBackupActivity activity;

    public LiveBackupClickListener(LiveBackupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Analytics.getInstance().logEvent("LiveBackupActivity", "livebackup_start_service_button");

                Intent serviceIntent = new Intent(activity, MyNotificationListenerService.class);
                // Stopping before starting makes a click restart a service that is already running
                // instead of leaving the old instance in place.
                activity.stopService(serviceIntent);
                activity.startService(serviceIntent);

                PreferenceHelper.putBoolean("key_notification_service_running", true);

                // Cleared on every start of the service.
                PreferenceHelper.putBoolean("key_is_backup_taken_on_destroy", false);

                // Runs after both preference writes, so any read of them during the refresh sees
                // the new values.
                activity.updateServiceStatusViews();
                // The taking-backup dialog appears only on the first start ever; the flag set
                // below keeps later starts from showing it.
                if (!PreferenceHelper.getBoolean("is_first_backup_taken")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dialog_taking_backup, null);
                    builder.setView(dialogView);
                    Dialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    Handler handler = new Handler(activity.getMainLooper());
                    // Closes the dialog after 5000 ms unless it is no longer showing or the
                    // activity is finishing; the check avoids dismissing a dialog whose window is
                    // gone.
                    handler.postDelayed(() -> {
                        if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();
                    }, 5000L);
                    PreferenceHelper.putBoolean("is_first_backup_taken", true);
                }
                return;
            case 1:
                Analytics.getInstance().logEvent("LiveBackupActivity", "livebackup_service_enable");

                // When notification access is already granted, the click only logs the event and
                // nothing else happens.
                if (!LiveBackupActivity.isNotificationListenerEnabled(activity)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_notification_permission, viewGroup, false);
                    builder.setView(dialogView);

                    View btnAllow = dialogView.findViewById(R.id.btn_allow);
                    btnAllow.setOnClickListener(new LiveBackupClickListener(activity, 4));

                    View btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new LiveBackupClickListener(activity, 5));

                    activity.alertDialog = builder.create();
                    activity.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    activity.alertDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    activity.alertDialog.show();
                    // Set after show, so a tap outside the dialog closes it.
                    activity.alertDialog.setCanceledOnTouchOutside(true);
                }
                return;
            case 2:
                Analytics.getInstance().logEvent("LiveBackupActivity", "livebackup_service_disable");
                Intent stopIntent = new Intent(activity, MyNotificationListenerService.class);
                activity.stopService(stopIntent);
                PreferenceHelper.putBoolean("key_notification_service_running", false);

                activity.updateServiceStatusViews();
                return;
            case 3:
                activity.onBackPressed();
                return;
            case 4:
                Analytics.getInstance().logEvent("LiveBackupActivity", "start_service_permission_allow");
                activity.alertDialog.dismiss();
                // Opens the system screen where the user grants notification listener access.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                safedkStartActivity(activity, intent);
                return;
            default:
                Analytics.getInstance().logEvent("LiveBackupActivity", "start_service_permission_cancel");
                activity.alertDialog.dismiss();
        }
    }


    /**
     * Starts the given activity after writing a debug log line; a null intent is ignored without
     * starting anything.
     */
    public static void safedkStartActivity(Context context, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if(intent == null)return;context.startActivity(intent);}}
