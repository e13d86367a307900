/*
 * Runs the backup-schedule step of setup, where the user picks a daily, weekly or monthly backup
 * with three switches or their rows and is then offered a time dialog. Row and switch taps reach
 * onClick, which flips a switch or opens the picker; every switch change reaches onCheckedChanged,
 * which unchecks the other two, rewrites the saved interval and, once all three are off, cancels
 * the alarm and clears the stored schedule. Settings are saved only after
 * MainFragment.isSetupInProgress is set, which onCreateView does three seconds after opening. At
 * most one of PREF_SCHEDULE_TIME, PREF_SCHEDULE_WEEK and PREF_SCHEDULE_MONTH is kept non-empty,
 * checked in that order by both restore and Reset. cancelAlarm and scheduleAlarm build the same
 * PendingIntent, so a cancel removes what a schedule set.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.receiver.AlarmManagerReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import dagger.android.support.DaggerFragment;
import app.databinding.FragmentSetupThreeBinding;
import app.viewmodel.ViewModelFactory;
import utils.PreferenceHelper;
import app.backup2.BackupViewModel;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Implements both listener interfaces itself, so one onClick and one onCheckedChanged serve every
 * switch and row. A switch tap reaches both: the switch toggles itself first, which fires
 * onCheckedChanged, and only then is onClick called.
 */
public class SetupFragmentThree extends DaggerFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by Dagger when the DaggerFragment attaches, so it is ready by onViewCreated, where it
     * builds the BackupViewModel.
     */
    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * Text of the stored daily, weekly or monthly schedule; restoreSavedSchedule sets it only when
     * one of the three keys is non-empty, otherwise it stays null.
     */
    public String scheduleTime;
    public NavController navController;
    /**
     * Null until onCreateView inflates it; every other method reads views through it, so none of
     * them may run before the view exists.
     */
    public FragmentSetupThreeBinding binding;
    public BackupViewModel scheduleViewModel;
    /**
     * Static, so the last code given to showTimePicker (5, 3 or 2 on the daily, weekly and monthly
     * paths) is shared by all instances and outlives this one.
     */
    public static int scheduleType;
    public static int selectedHour;
    public static int selectedMinute;
    /**
     * Nothing in these methods assigns it. While it is null, onCheckedChanged returns at once, so
     * the switches are not kept exclusive and nothing is saved, and Reset skips its settings save.
     */
    public SettingsModel settingsModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {

            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            binding = FragmentSetupThreeBinding.inflate(inflater, container, false);

            // A Handler made without a Looper posts to the current thread's looper, here the main
            // thread. The flag it sets after 3000 ms is what lets onCheckedChanged save. Example:
            // a switch toggled one second after opening updates the switches and the UI, but no
            // saveSettings call happens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainFragment.isSetupInProgress = true;
                }
            }, 3000);

            // When the flag is set, the layout stays as inflated and AnimationRunnable, given this
            // fragment and 0, runs after 3000 ms. When it is not set, the list is hidden and the
            // heading, Skip link and schedule options are shown at once.
            if (PreferenceHelper.getBoolean("PREF_SETUP_FRAGMENT_TWO")) {
                new Handler().postDelayed(new AnimationRunnable(this, 0), 3000);
                // The flag is for this opening only: opened again (home's "Set schedule",
                // settings), the page shows the options at once.
                PreferenceHelper.putBoolean("PREF_SETUP_FRAGMENT_TWO", false);
            } else if (!PreferenceHelper.getBoolean("PREF_SETUP_FRAGMENT_TWO")) {

                binding.recyclerView.setVisibility(View.GONE);
                binding.textViewS3.setVisibility(View.VISIBLE);
                binding.textViewSkip.setVisibility(View.VISIBLE);
                binding.scheduleOptionsLayout.setVisibility(View.VISIBLE);

            } else {

                binding.recyclerView.setVisibility(View.GONE);

            }

        } catch (
                Exception e) {
            // Errors are only logged; the method still goes on to return the binding's root.
            Log.e("SetupFragmentThree", "onCreate: " + e.getMessage(), e);
        }
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // Scoped to this fragment, so the ViewModel survives its configuration changes but is
            // not shared with other fragments.
            scheduleViewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
            // Found by walking up from the root view; Skip and Reset use it to move to
            // successFragment.
            navController = Navigation.findNavController(binding.getRoot());
            // Runs before the listeners are attached. It also gives the binding its lifecycle
            // owner and view model before anything else touches the layout.
            restoreSavedSchedule();
            setClickListeners();

            // Tied to the view's lifecycle owner, so the observer stops when the view is destroyed
            // even if the fragment lives on; the dispatcher is given this fragment and 5.
            scheduleViewModel.observeSettings().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));

            // Puts a native banner into cardView11 under the placement name home_4_nb, passing two
            // alternative layouts; the empty lambda means the callback does nothing here.
            MediationAdManager.getInstance().showNativeBanner(requireActivity(),
                    binding.cardView11,
                    binding.mediaview,
                    getLayoutInflater(),
                    R.layout.admob_native_banner_ad_without_border,
                    R.layout.applovin_native_banner_ad_layout_without_border,
                    "home_4_nb",
                    () -> {
                    },
                    1
            );

        } catch (Exception e) {
            // Any step that throws skips the rest of this block. For example, a failure in
            // setClickListeners means the settings observer is never registered.
            Log.e("SetupFragmentThree", "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Shows the first stored schedule in the order daily, weekly, monthly and clears the keys
     * after it, so at most one stays non-empty. Example: TIME empty, WEEK and MONTH both set gives
     * the weekly label, scheduleTime taken from WEEK, and MONTH cleared. With all three empty
     * nothing is shown and Reset's visibility is left as the layout has it.
     */
    public final void restoreSavedSchedule() {


        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(scheduleViewModel);

        if (!PreferenceHelper.getString("PREF_SCHEDULE_TIME").equals("")) {
            scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_TIME");
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
            binding.textViewReset.setVisibility(View.VISIBLE);
            binding.selectedTimeDAILY.setText(scheduleTime);
        } else if (!PreferenceHelper.getString("PREF_SCHEDULE_WEEK").equals("")) {
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
            scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_WEEK");
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
            binding.selectedTimeWEEKLY.setText(scheduleTime);
            binding.textViewReset.setVisibility(View.VISIBLE);
        } else if (!PreferenceHelper.getString("PREF_SCHEDULE_MONTH").equals("")) {
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
            scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_MONTH");
            binding.textViewReset.setVisibility(View.VISIBLE);
            binding.selectedTimeMONTHLY.setText(scheduleTime);
        }

    }

    /**
     * Switches get both listeners: onClick offers a time for a switch just turned on, and
     * onCheckedChanged keeps the switches exclusive and updates the interval. Rows get only
     * onClick, which flips their switch and so also reaches onCheckedChanged.
     */
    public final void setClickListeners() {

        binding.materialSwitch1.setOnClickListener(this);
        binding.materialSwitch2.setOnClickListener(this);
        binding.materialSwitch3.setOnClickListener(this);
        binding.btnAdvanceSetting.setOnClickListener(this);
        binding.textViewSkip.setOnClickListener(this);
        binding.textViewReset.setOnClickListener(this);
        binding.dailyBackupLayout.setOnClickListener(this);
        binding.weeklyBackupLayout.setOnClickListener(this);
        binding.monthlyBackupLayout.setOnClickListener(this);
        binding.materialSwitch1.setOnCheckedChangeListener(this);
        binding.materialSwitch2.setOnCheckedChangeListener(this);
        binding.materialSwitch3.setOnCheckedChangeListener(this);

        // The notification switch has its own adapter, so its changes never reach onCheckedChanged
        // here.
        binding.notificationSwitch.setOnCheckedChangeListener(new FragmentCallbackAdapter(this));

    }

    /**
     * Starts from the saved interval string. Checking a switch sets the string to that switch's
     * single keyword, unless the string already contains it, in which case it is kept unchanged.
     * Unchecking deletes the keyword from the string, so "backup_daily" becomes "".
     */
    @Override
    public final void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {

        if (settingsModel == null) return;

        String newInterval = settingsModel.getSchedulingBackupInterval();

        if (buttonView.getId() == binding.materialSwitch1.getId()) {
            if (isChecked) {
                if (!newInterval.contains("backup_daily")) {
                    newInterval = "backup_daily";
                }
                // setChecked(false) calls this listener again only for a switch that was on,
                // because CompoundButton reports no change for an unchanged state. The nested call
                // saves its own trimmed string first, so this call's save comes last and wins.
                // Example: interval backup_weekly and daily checked: the nested weekly call saves
                // "", then this call saves backup_daily.
                binding.materialSwitch2.setChecked(false);
                binding.materialSwitch3.setChecked(false);
            } else {
                newInterval = newInterval.replace("backup_daily", "");
            }
        } else if (buttonView.getId() == binding.materialSwitch2.getId()) {

            if (isChecked) {
                if (!newInterval.contains("backup_weekly")) {
                    newInterval = "backup_weekly";
                }
                binding.materialSwitch1.setChecked(false);
                binding.materialSwitch3.setChecked(false);
            } else {
                newInterval = newInterval.replace("backup_weekly", "");
            }
        } else if (buttonView.getId() == binding.materialSwitch3.getId()) {

            if (isChecked) {
                if (!newInterval.contains("backup_monthly")) {
                    newInterval = "backup_monthly";
                }
                binding.materialSwitch1.setChecked(false);
                binding.materialSwitch2.setChecked(false);
            } else {
                newInterval = newInterval.replace("backup_monthly", "");
            }
        }

        // Reads the switches' live state, so the nested unchecks made while another switch turns
        // on never find all three off.
        if (!binding.materialSwitch1.isChecked() && !binding.materialSwitch2.isChecked() && !binding.materialSwitch3.isChecked()) {
            cancelAlarm();
            binding.selectedTimeDAILY.setVisibility(View.GONE);
            binding.selectedTimeWEEKLY.setVisibility(View.GONE);
            binding.selectedTimeMONTHLY.setVisibility(View.GONE);
            // These model changes reach storage only through the save below, so before
            // isSetupInProgress is set they stay in memory, while the preference keys are cleared
            // at once.
            settingsModel.setSchedulingTime("");
            settingsModel.setSchedulingEnabled(false);
            // As Reset does: home no longer claims a schedule or names its time.
            PreferenceHelper.putBoolean("PREF_SETUP_SCHEDULE", false);
            PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
            PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
            PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
        }

        if (MainFragment.isSetupInProgress) {
            settingsModel.setSchedulingBackupInterval(newInterval);
            scheduleViewModel.saveSettings(settingsModel);
        }
    }

    /**
     * Advance, Skip and Reset are handled first; the checks after them compare against other ids,
     * so those taps change nothing further.
     */
    @Override
    public final void onClick(@NonNull View v) {
        if (v.getId() == binding.btnAdvanceSetting.getId()) {
            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "SetupFragmentThree_AdvanceSettingClicked");
            // Toggles the advanced section and switches the button label to match its new state.
            if (binding.innerScrollView.getVisibility() == View.VISIBLE) {
                binding.btnAdvanceSetting.setText(getString(R.string.show_advance_settings));
                binding.innerScrollView.setVisibility(View.GONE);
            } else {
                binding.btnAdvanceSetting.setText(R.string.hide_advance_setting);
                binding.innerScrollView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.textViewSkip) {
            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "screen3_schedule_skip");
            navController.navigate(R.id.successFragment, null);
        } else if (v.getId() == R.id.textViewReset) {

            // Clears only the first non-empty key, in the same order as restoreSavedSchedule;
            // because that method leaves at most one key set, this normally empties all three.
            if (!PreferenceHelper.getString("PREF_SCHEDULE_TIME").equals("")) {
                PreferenceHelper.putString("PREF_SCHEDULE_TIME", "");
                String scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_TIME");
                binding.selectedTimeDAILY.setText(scheduleTime);
            } else if (!PreferenceHelper.getString("PREF_SCHEDULE_WEEK").equals("")) {
                PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "");
                String scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_WEEK");
                binding.selectedTimeWEEKLY.setText(scheduleTime);
            } else if (!PreferenceHelper.getString("PREF_SCHEDULE_MONTH").equals("")) {
                PreferenceHelper.putString("PREF_SCHEDULE_MONTH", "");
                String scheduleTime = PreferenceHelper.getString("PREF_SCHEDULE_MONTH");
                binding.selectedTimeMONTHLY.setText(scheduleTime);
            }

            // The setup flag is cleared and the alarm cancelled whether or not any key was set.
            PreferenceHelper.putBoolean("PREF_SETUP_SCHEDULE", false);
            cancelAlarm();
            // The settings row no longer claims the schedule either.
            if (settingsModel != null) {
                settingsModel.setSchedulingEnabled(false);
                settingsModel.setSchedulingTime("");
                settingsModel.setSchedulingBackupInterval("");
                scheduleViewModel.saveSettings(settingsModel);
            }
            // After the reset, the page moves to successFragment, as Skip does.
            navController.navigate(R.id.successFragment, null);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);


        // A row tap flips its switch through setChecked. That reaches onCheckedChanged but not
        // onClick again, so the switch-id checks further down do not repeat this work.
        if (v.getId() == binding.dailyBackupLayout.getId() || v.getId() == binding.selectedTimeDAILY.getId()) {

            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "screen3_schedule_daily_backup");

            binding.materialSwitch1.setChecked(!binding.materialSwitch1.isChecked());

            // Only a switch that has just turned on offers a time; turning it off from the row
            // leaves the cleanup to onCheckedChanged.
            if (binding.materialSwitch1.isChecked()) {

                calendar.add(Calendar.DATE, 1);

                // show() does not wait for a choice, so the midnight label is set right after the
                // dialog appears and stays until something else rewrites it.
                showTimePicker(5);
                binding.selectedTimeDAILY.setText(getString(R.string.at_) + "12:00 AM");
                binding.selectedTimeDAILY.setVisibility(View.VISIBLE);
                binding.selectedTimeWEEKLY.setVisibility(View.GONE);
                binding.selectedTimeMONTHLY.setVisibility(View.GONE);

            }

        } else if (v.getId() == binding.weeklyBackupLayout.getId() || v.getId() == binding.selectedTimeWEEKLY.getId()) {

            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "screen3_schedule_weekly_backup");

            binding.materialSwitch2.setChecked(!binding.materialSwitch2.isChecked());

            if (binding.materialSwitch2.isChecked()) {

                calendar.add(Calendar.DATE, 7);

                // Same steps as the daily row, with code 3 and only the weekly label shown.
                showTimePicker(3);
                binding.selectedTimeWEEKLY.setText(getString(R.string.at_) + "12:00 AM");
                binding.selectedTimeDAILY.setVisibility(View.GONE);
                binding.selectedTimeWEEKLY.setVisibility(View.VISIBLE);
                binding.selectedTimeMONTHLY.setVisibility(View.GONE);

            }

        } else if (v.getId() == binding.monthlyBackupLayout.getId() || v.getId() == binding.selectedTimeMONTHLY.getId()) {

            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "screen3_schedule_monthly_backup");

            binding.materialSwitch3.setChecked(!binding.materialSwitch3.isChecked());

            if (binding.materialSwitch3.isChecked()) {

                calendar.add(Calendar.DATE, 30);

                // Same steps as the daily row, with code 2 and only the monthly label shown.
                showTimePicker(2);
                binding.selectedTimeMONTHLY.setText(getString(R.string.at_) + "12:00 AM");
                binding.selectedTimeDAILY.setVisibility(View.GONE);
                binding.selectedTimeWEEKLY.setVisibility(View.GONE);
                binding.selectedTimeMONTHLY.setVisibility(View.VISIBLE);

            }

        }

        // A direct switch tap: the switch has already toggled, so isChecked is its new state. The
        // picker and label steps match the row path but log separate analytics events.
        if (v.getId() == binding.materialSwitch1.getId()) {

            if (binding.materialSwitch1.isChecked()) {

                Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "SetupFragmentThree_DailyBackupChecked");

                calendar.add(Calendar.DATE, 1);

                showTimePicker(5);
                binding.selectedTimeDAILY.setText(getString(R.string.at_) + "12:00 AM");
                binding.selectedTimeDAILY.setVisibility(View.VISIBLE);
                binding.selectedTimeWEEKLY.setVisibility(View.GONE);
                binding.selectedTimeMONTHLY.setVisibility(View.GONE);
            }

        } else if (v.getId() == binding.materialSwitch2.getId()) {

            if (binding.materialSwitch2.isChecked()) {

                Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "SetupFragmentThree_WeeklyBackupChecked");

                calendar.add(Calendar.DATE, 7);

                showTimePicker(3);
                binding.selectedTimeWEEKLY.setText(getString(R.string.at_) + "12:00 AM");
                binding.selectedTimeDAILY.setVisibility(View.GONE);
                binding.selectedTimeWEEKLY.setVisibility(View.VISIBLE);
                binding.selectedTimeMONTHLY.setVisibility(View.GONE);
            }

        } else if (v.getId() == binding.materialSwitch3.getId() && binding.materialSwitch3.isChecked()) {

            Analytics.getInstance().logEvent(SetupFragmentThree.class.getSimpleName(), "SetupFragmentThree_MonthlyBackupChecked");

            calendar.add(Calendar.DATE, 30);

            showTimePicker(2);
            binding.selectedTimeMONTHLY.setText(getString(R.string.at_) + "12:00 AM");
            binding.selectedTimeDAILY.setVisibility(View.GONE);
            binding.selectedTimeWEEKLY.setVisibility(View.GONE);
            binding.selectedTimeMONTHLY.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Stores alarmType in the static scheduleType first, so it is kept even when no dialog opens.
     * The dialog starts at the current hour and minute in 12-hour mode. Its time listener gets
     * this fragment and alarmType, and its cancel listener gets this fragment.
     */
    public final void showTimePicker(int alarmType) {
        Calendar calendar = Calendar.getInstance();

        try {

            scheduleType = alarmType;

            // isMenuVisible stays true unless setMenuVisibility(false) was called on this
            // fragment; in that case no dialog is shown.
            if(!isMenuVisible()) {

                return;

            }

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                    new ScheduleTimeListener(this, alarmType),
                    hour,
                    minute, false);
            timePickerDialog.setOnCancelListener(new SetupCancelListener(this));
            timePickerDialog.show();

        } catch (
                Exception e) {
            Log.e("SetupFragmentThree", "onCreate: " + e.getMessage(), e);
        }

    }

    /**
     * Builds the same Intent (the receiver class with action action_alarm) and request code 1 as
     * scheduleAlarm, so the PendingIntent matches the scheduled one and cancel removes it.
     * Changing one side without the other stops the cancel from finding the alarm. Returns
     * silently when there is no activity, and shows an error toast when no AlarmManager is
     * available.
     */
    public final void cancelAlarm() {

        if (getActivity() == null) {

            return;

        }

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null) {

            PreferenceHelper.showToast(getString(R.string.error_scheduling));
            return;

        }

        if (getActivity() != null) {

            Intent alarmIntent = new Intent(getActivity(), AlarmManagerReceiver.class).setAction("action_alarm");

            // From API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Sets one exact wake-up alarm at the calendar's wall-clock time and sets PREF_SETUP_SCHEDULE
     * to true only when an alarm was actually set. Every call uses the same PendingIntent, so a
     * new call replaces the earlier alarm instead of adding one. Any exception, including one from
     * opening the settings screen, is sent to Crashlytics and not rethrown.
     */
    public final void scheduleAlarm(Calendar selectedCalendar) {

        try {

            if (getActivity() == null) {

                return;

            }

            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

            if (alarmManager == null) {

                PreferenceHelper.showToast(getString(R.string.error_scheduling));
                return;

            }

            if (getActivity() != null) {

                Intent alarmIntent = new Intent(getActivity(), AlarmManagerReceiver.class).setAction("action_alarm");

                final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, alarmIntent, flags);

                // clockTime only feeds the debug log. It comes from epoch milliseconds, so it is
                // the UTC time of day, not local time. Example: 90,061,000 ms gives second 90061 %
                // 60 = 1, minute 1501 % 60 = 1 and hour 25 % 24 = 1, logged as 1:01:01.
                long millis = selectedCalendar.getTimeInMillis();
                long second = (millis / 1000) % 60;
                long minute = (millis / 60000) % 60;
                long hour = (millis / 3600000) % 24;
                String clockTime = String.format("%d:%02d:%02d", hour, minute, second);
                Log.d("hhhhh", "scheduleBackup: " + clockTime);

                // From API 31, if exact alarms are not allowed, this only opens the system
                // permission screen and sets no alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    if (alarmManager.canScheduleExactAlarms()) {
                        // RTC_WAKEUP counts wall-clock time and wakes the device. setExact fires
                        // only once, and nothing here sets it again.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCalendar.getTimeInMillis(), pendingIntent);
                        PreferenceHelper.putBoolean("PREF_SETUP_SCHEDULE", true);
                    } else {
                        safeStartActivity(this, new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                    }

                } else {

                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCalendar.getTimeInMillis(), pendingIntent);
                    PreferenceHelper.putBoolean("PREF_SETUP_SCHEDULE", true);

                }

            }

        } catch (
                Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    // Logs the call for SafeDK and starts the activity when an intent is given.
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        // The log line runs before the null check, so a null intent is logged and then ignored.
        // Fragment.startActivity throws when the fragment is not attached to a host.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
