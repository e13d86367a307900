/*
 * Turns a picked time into the first scheduled backup. It first stores the hour and minute in
 * SetupFragmentThree's statics. It then sets today's date to that time, formats the label, moves
 * the date ahead by the period and asks the fragment to schedule the alarm. scheduleAlarm reports
 * success by setting PREF_SETUP_SCHEDULE, which is cleared just before the call. Only on success
 * are the preferences, the label, the reset link, alarm_set_day and the settings model updated.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.calverel.ez.recover.deleted.messages.R;

import utils.PreferenceHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time chosen in SetupFragmentThree's picker. alarmType is 5 for daily, 3 for weekly and 2 for
 * monthly: the first backup is set 1, 7 or 30 days ahead at the chosen time, and the label is
 * kept under PREF_SCHEDULE_TIME, PREF_SCHEDULE_WEEK or PREF_SCHEDULE_MONTH (the other two
 * cleared), as restoreSavedSchedule reads them.
 */
public final class ScheduleTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final SetupFragmentThree fragment;
    public final int alarmType;

    public ScheduleTimeListener(SetupFragmentThree fragment, int alarmType) {
        this.fragment = fragment;
        this.alarmType = alarmType;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // These are written before the alarm attempt, so they keep the last pick even when the
        // switch is turned back off.
        SetupFragmentThree.selectedHour = hourOfDay;
        SetupFragmentThree.selectedMinute = minute;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed, while milliseconds keep their current value.
        calendar.set(Calendar.SECOND, 0);

        // "at 10:30 PM", the same form as the "12:00 AM" placeholder.
        String label = fragment.getString(R.string.at_) + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());
        // The label was formatted before this shift, so it holds only the time. Any type other
        // than 5 or 3 counts as monthly, which means 30 days rather than a calendar month: 22:30
        // picked on the 1st of January gives the 31st of January at 22:30.
        calendar.add(Calendar.DATE, alarmType == 5 ? 1 : alarmType == 3 ? 7 : 30);
        // The time is kept only when its alarm is set. Otherwise (exact alarms not allowed, the
        // system's screen for them opened) the switch goes back off, which stores no schedule.
        PreferenceHelper.putBoolean("PREF_SETUP_SCHEDULE", false);
        fragment.scheduleAlarm(calendar);
        // Reading the flag straight after the call means scheduleAlarm must set it before it
        // returns.
        if (!PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE")) {
            (alarmType == 5 ? fragment.binding.materialSwitch1 : alarmType == 3 ? fragment.binding.materialSwitch2 : fragment.binding.materialSwitch3).setChecked(false);
            return;
        }
        if (alarmType == 5) {
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", label);
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
            fragment.binding.selectedTimeDAILY.setText(label);
        } else if (alarmType == 3) {
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", label);
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
            fragment.binding.selectedTimeWEEKLY.setText(label);
        } else {
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", label);
            fragment.binding.selectedTimeMONTHLY.setText(label);
        }
        fragment.scheduleTime = label;
        fragment.binding.textViewReset.setVisibility(View.VISIBLE);
        // The value is the date of the first run in the default locale's medium date form, taken
        // after the period shift.
        PreferenceHelper.putString("alarm_set_day", DateFormat.getDateInstance().format(calendar.getTime()));

        // The model comes from the settings observer; before it arrives only the preferences
        // keep the time.
        if (fragment.settingsModel != null) {
            fragment.settingsModel.setSchedulingTime(label);
            fragment.settingsModel.setSchedulingEnabled(true);
            // Outside the setup wizard the model is changed in memory only and is not saved here.
            if (MainFragment.isSetupInProgress) {
                fragment.scheduleViewModel.saveSettings(fragment.settingsModel);
            }
        }
    }
}
