package com.calverel.smsrecovery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calverel.smsrecovery.service.BackupService;

/**
 * Receives the scheduled-backup alarm that SetupFragmentThree sets ("action_alarm") and starts
 * BackupService, which runs the backup.
 */
public class AlarmManagerReceiver extends BroadcastReceiver {

    public static final String TAG = "AlarmManagerReceiver";
    public static final String ACTION_ALARM = "action_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: " + (intent == null ? null : intent.getAction()));
        if (intent == null || !ACTION_ALARM.equals(intent.getAction())) {
            return;
        }
        try {
            context.startService(new Intent(context, BackupService.class));
        } catch (Exception e) {
            Log.e(TAG, "onReceive: " + e.getMessage(), e);
        }
    }
}
