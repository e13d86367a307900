/*
 * onReceive ignores any broadcast without the alarm action, starts the backup service, then calls
 * scheduleNext. scheduleNext picks the interval from whichever schedule preference is non-empty
 * and re-arms the same PendingIntent with an exact wake-up alarm. The chain goes on only while a
 * schedule preference stays set and, on Android 12 and later, while exact alarms are allowed.
 */
package com.calverel.smsrecovery.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.calverel.smsrecovery.service.BackupService;

import utils.PreferenceHelper;

/**
 * Receives the scheduled-backup alarm that SetupFragmentThree sets ("action_alarm"), starts
 * BackupService, which runs the backup, and sets the schedule's next alarm: SetupFragmentThree's
 * alarm fires once, and the daily, weekly or monthly time it was set for repeats.
 */
public class AlarmManagerReceiver extends BroadcastReceiver {

    public static final String TAG = "AlarmManagerReceiver";
    public static final String ACTION_ALARM = "action_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs every broadcast, including the ones the filter below drops.
        Log.d(TAG, "onReceive: " + (intent == null ? null : intent.getAction()));
        if (intent == null || !ACTION_ALARM.equals(intent.getAction())) {
            return;
        }
        // One catch covers both calls: if startService throws, scheduleNext is never reached and
        // no next alarm is set.
        try {
            context.startService(new Intent(context, BackupService.class));
            scheduleNext(context);
        } catch (Exception e) {
            Log.e(TAG, "onReceive: " + e.getMessage(), e);
        }
    }

    /**
     * The schedule's time is kept under the preference of its interval (1, 7 or 30 days on, as
     * ScheduleTimeListener sets the first alarm); Reset empties all three, so nothing repeats.
     */
    static void scheduleNext(Context context) {
        // Daily wins over weekly, and weekly over monthly, when more than one is set. For example,
        // only PREF_SCHEDULE_WEEK set gives 7, and none set gives 0.
        int days = !PreferenceHelper.getString("PREF_SCHEDULE_TIME").isEmpty() ? 1
                : !PreferenceHelper.getString("PREF_SCHEDULE_WEEK").isEmpty() ? 7
                : !PreferenceHelper.getString("PREF_SCHEDULE_MONTH").isEmpty() ? 30 : 0;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 and later, setExact throws without exact-alarm permission, so the chain
        // stops here instead.
        if (days == 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())) {
            return;
        }
        // The same broadcast and request code as SetupFragmentThree.scheduleAlarm, so Reset's
        // cancel reaches this alarm too.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmManagerReceiver.class).setAction(ACTION_ALARM),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The next time counts from now, not from the planned time. INTERVAL_DAY is a long, so 30
        // days gives 2,592,000,000 ms without int overflow.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + days * AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
