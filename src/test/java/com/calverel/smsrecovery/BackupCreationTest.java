/*
 * Robolectric tests that drive the real backup screens by clicks and then check what was stored:
 * the backup_details rows through backupDao, and the JSON inside the newest zip. device() gives
 * every test the same phone data of two messages, one call and one contact. The static helpers at
 * the end save the backup choices, open the schedule page, pick a time and read a zip.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.repository.BackupTask;
import com.calverel.smsrecovery.service.BackupService;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.fragments.ConversationFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.calverel.smsrecovery.views.fragments.SuccessCheckListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import utils.PreferenceHelper;

/** Backups made from the app: the wizard, quick backup and the schedule. */
@RunWith(RobolectricTestRunner.class)
public class BackupCreationTest {

    /**
     * Runs before each test. The two statics are set back because they keep their values across
     * tests in the same run, and a value left by one test would otherwise carry into the next.
     */
    @Before
    public void device() {
        DeviceData.install();
        // The inbox message shares its number with the contact, so its conversation and the
        // contact line up. These four rows are exactly what assertBackupOfDeviceRows expects:
        // counts of 2, 1 and 1.
        DeviceData.sms("inbox", "+15550001", "hello there", 1_000L);
        DeviceData.sms("sent", "+15550002", "see you soon", 2_000L);
        DeviceData.call("+15550003", CallLog.Calls.INCOMING_TYPE, 3_000L, 42);
        DeviceData.contact("Ann Example", "+15550001");
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
        SetupFragmentOne.currentSettings = null;
        MainFragment.isSetupInProgress = false;
    }

    @Test
    public void wizardBacksUpPastTheFailedRewardedAd() {
        MainActivity activity = FirstRunTest.launch().get();
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);
        // The remote limit turns the rewarded-ad gate on; the stand-in's ad never loads.
        RemoteConfigValues.getInstance().setSmsRewardedAdBackup(2);
        // Home's first-backup button opens the selection pager, whose first page is
        // SetupFragmentOne.
        home.secondaryButtons.btnBackupFirst.performClick();

        SelectionFragment selection = (SelectionFragment) FirstRunTest.shownFragment(activity);
        SetupFragmentOne one = (SetupFragmentOne) selection.pagerAdapter.getItem(0);
        // The page loads its settings asynchronously; clicks made before then would act on no
        // settings.
        DeviceData.waitFor(() -> SetupFragmentOne.currentSettings != null);
        // The count starts at 0 ("No contacts"); once the phone's one contact is counted, the
        // Contacts row has its own text back.
        DeviceData.waitFor(() -> one.contactsCount == 1);
        assertEquals("Contacts on this phone", one.binding.textViewContacts.getText().toString());
        // Each click picks one data kind: messages, call logs and contacts.
        one.binding.layoutBackupMessages.performClick();
        one.binding.layoutBackupCallLogs.performClick();
        one.binding.layoutBackupContacts.performClick();
        // With the ad gate on but no ad loaded, the page still offers the plain create button and
        // hides the watch-ad one.
        assertEquals(View.GONE, one.binding.buttonWatchAd.getVisibility());
        assertEquals(View.VISIBLE, one.binding.buttonCreateBackup.getVisibility());
        one.binding.buttonCreateBackup.performClick();

        SetupFragmentTwo two = (SetupFragmentTwo) FirstRunTest.shownFragment(activity);
        DeviceData.waitFor(() -> two.settingsModel != null);
        // Chooses local storage only, which the last page later reports as not uploaded.
        two.binding.clLocal.performClick();
        two.binding.buttonCreateBackup.performClick();
        SetupFragmentThree three = (SetupFragmentThree) FirstRunTest.shownFragment(activity);
        // Reached from a backup, the schedule page starts with its options hidden, and Skip then
        // leaves without setting one.
        assertEquals(View.GONE, three.binding.scheduleOptionsLayout.getVisibility());
        three.binding.textViewSkip.performClick();
        SuccessCheckListFragment done = (SuccessCheckListFragment) FirstRunTest.shownFragment(activity);

        // Expects one row, as device() saved no earlier backup.
        assertBackupOfDeviceRows(activity, 1);
        // Made, kept on the phone only, no schedule: the last page says so; Share sends the zip.
        assertEquals(R.drawable.ic_language_checked, shadowOf(((ImageView) done.binding.getRoot().findViewById(R.id.backup_status)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_language_uncheck, shadowOf(done.binding.uploadStatus.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_language_uncheck, shadowOf(done.binding.scheduleStatus.getDrawable()).getCreatedFromResId());
        done.binding.buttonshare.performClick();
        // Share starts a chooser. The real share intent is its EXTRA_INTENT, and the zip travels
        // in that intent as EXTRA_STREAM.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the file name is compared, since the URI's path differs from the file path.
        assertEquals(new File(activity.viewModel.getLatestBackup().getBackupPath()).getName(), zip.getLastPathSegment());
        done.binding.buttonMainMenu.performClick();
        // Main menu opens the drawer without leaving the page; Go home then returns to
        // MainFragment.
        assertTrue(HomeTest.drawerOpen(activity));
        done.binding.buttonGoHome.performClick();

        // Home's "Set schedule" follows no backup: the schedule options show at once.
        MainFragment home2 = (MainFragment) FirstRunTest.shownFragment(activity);
        home2.primaryButtons.btnSchedule.performClick();
        three = (SetupFragmentThree) FirstRunTest.shownFragment(activity);
        assertEquals(View.VISIBLE, three.binding.scheduleOptionsLayout.getVisibility());
    }

    @Test
    public void quickBackupFromTheDrawerUsesTheSavedChoices() {
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        // Leaves the earlier row at backupID 1, so the check below expects two rows.
        saveChoicesAndAnEarlierBackup(activity);
        // The drawer's backup-now item opens a dialog, and that dialog's quick-backup entry starts
        // QuickBackupActivity.
        activity.findViewById(R.id.layout_backup_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_quick_backup_now).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickBackupActivity.class.getName(), started.getComponent().getClassName());
        // The main activity is paused and stopped, as when the new activity covers it, before
        // QuickBackupActivity is built from the captured intent.
        controller.pause().stop();
        QuickBackupActivity quick = Robolectric.buildActivity(QuickBackupActivity.class, started).setup().get();
        // doneView becomes visible once the backup has finished. The counts shown then start with
        // 2 messages and 1 call.
        DeviceData.waitFor(() -> quick.binding.doneView.getVisibility() == View.VISIBLE);
        assertTrue(quick.binding.tvSmsCount.getText().toString().startsWith("2"));
        assertTrue(quick.binding.tvCallCount.getText().toString().startsWith("1"));

        assertBackupOfDeviceRows(activity, 2);
    }

    @Test
    public void scheduledAlarmRunsABackupWithTheAppClosed() {
        // Without this the app would only open the exact-alarm settings screen instead of
        // scheduling, as the next test shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        saveChoicesAndAnEarlierBackup(activity);
        openScheduleAt(activity, 22, 30);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).getNextScheduledAlarm();
        // Expected: tomorrow's date at 22:30, compared by day of year, hour and minute.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Destroying the activity leaves no screen open, so the backup must come from the alarm
        // alone.
        controller.pause().stop().destroy();
        try {
            // Fires the alarm's PendingIntent as the system would; a cancelled intent fails the
            // test.
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // Idling the main looper lets the alarm's intent be handled, which must start
        // BackupService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackupService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is created and
        // given one start command, startId 1, by hand.
        Robolectric.buildService(BackupService.class, service).create().startCommand(0, 1);

        assertBackupOfDeviceRows(activity, 2);
        // The daily schedule goes on: the next alarm is a day after this one.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarmManager()).getNextScheduledAlarm();
        // Rounds the gap to whole days: a trigger 23.9 hours ahead gives 0.996, which rounds to 1.
        assertEquals(1, Math.round((next.getTriggerAtMs() - System.currentTimeMillis()) / (double) AlarmManager.INTERVAL_DAY));
    }

    @Test
    public void aScheduleIsClaimedOnlyWithItsAlarmAndResetCancelsIt() {
        // Exact alarms not allowed yet: the time only opens the system's screen for them.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity activity = FirstRunTest.launch().get();
        SetupFragmentThree three = openScheduleAt(activity, 8, 0);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
        assertFalse(PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE"));
        // Nor is the time kept: the switch is off again and no setting names it.
        assertFalse(three.binding.materialSwitch1.isChecked());
        assertEquals("", PreferenceHelper.getString("PREF_SCHEDULE_TIME"));
        assertFalse(activity.viewModel.repository.getSettings().isSchedulingEnabled());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // With the permission now granted, picking the same time again schedules one alarm and
        // sets both the preference and the settings flag.
        pickDailyTime(three, 8, 0);
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());
        assertTrue(PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE"));
        assertTrue(activity.viewModel.repository.getSettings().isSchedulingEnabled());

        // Reset must undo all three: the alarm, the stored time and the settings flag.
        three.binding.textViewReset.performClick();
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
        assertEquals("", PreferenceHelper.getString("PREF_SCHEDULE_TIME"));
        assertFalse(activity.viewModel.repository.getSettings().isSchedulingEnabled());
    }

    @Test
    public void untickingTheScheduleLeavesHomeWithoutOne() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = FirstRunTest.launch().get();
        SetupFragmentThree three = openScheduleAt(activity, 18, 25);
        assertTrue(PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE"));

        // Clicking the daily row again unticks it, which must cancel the alarm that openScheduleAt
        // set.
        three.binding.dailyBackupLayout.performClick();
        activity.onBackPressed();
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);
        assertEquals(activity.getString(R.string.set_schedule), home.primaryButtons.btnSchedule.getText().toString());
        // 18:25 would read 06:25 PM in the next-backup line, and it must not appear once the
        // schedule is off.
        assertFalse(home.primaryButtons.txtNextBackupDate.getText().toString().contains("at 06:25 PM"));
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void customSelectionBacksUpOnlyThePickedConversations() {
        MainActivity activity = FirstRunTest.launch().get();
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);
        home.secondaryButtons.btnBackupFirst.performClick();
        SelectionFragment selection = (SelectionFragment) FirstRunTest.shownFragment(activity);
        SetupFragmentOne one = (SetupFragmentOne) selection.pagerAdapter.getItem(0);
        DeviceData.waitFor(() -> SetupFragmentOne.currentSettings != null);
        one.binding.layoutBackupMessages.performClick();
        // Custom select opens ConversationFragment over the first page.
        one.binding.radioButtonCustomSelect.performClick();

        ConversationFragment conversations = (ConversationFragment) FirstRunTest.shownFragment(activity);
        // Leaving and coming back rebuilds the view from the same lists.
        activity.navController.navigate(R.id.settingsFragment, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = conversations.binding.conversationList;
        // Robolectric does not lay out views by itself, so measure and layout are called to make
        // the RecyclerView create and bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Newest first: the number without a contact shows itself, the other its contact's name.
        assertEquals(2, list.getAdapter().getItemCount());
        // The sent message, at time 2000, is newer than the inbox one at 1000, so its number comes
        // first.
        assertEquals("+15550002", rowTitle(list, 0));
        assertEquals("Ann Example", rowTitle(list, 1));
        // Select all ticks every row, and rows bound again, as on a scroll, stay picked once each.
        MainActivity.selectAllView.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Unticking row 0 drops the sent-message conversation and leaves only the contact's
        // conversation picked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        conversations.binding.backButton.performClick();

        one = (SetupFragmentOne) FirstRunTest.shownFragment(activity);
        assertEquals("1/2", one.binding.textViewConversationCount.getText().toString());
        one.binding.buttonCreateBackup.performClick();
        // This is the test's first backup, so there is one row, and its zip holds the inbox
        // message only.
        String json = latestZip(activity, 1);
        assertTrue(json, json.contains("hello there") && !json.contains("see you soon"));

        // With select all, the same pick no longer narrows the backup.
        activity.onBackPressed();
        one = (SetupFragmentOne) FirstRunTest.shownFragment(activity);
        one.binding.radioButtonSelectAllMessagesCalls.performClick();
        one.binding.buttonCreateBackup.performClick();
        // Now there are two rows, and the newest zip holds both messages.
        json = latestZip(activity, 2);
        assertTrue(json, json.contains("hello there") && json.contains("see you soon"));
    }

    /**
     * Waits until the table holds exactly rowCount rows, then reads the JSON from the zip of the
     * row with the highest backupID.
     */
    static String latestZip(MainActivity activity, int rowCount) {
        DeviceData.waitFor(() -> activity.viewModel.repository.backupDao.getAllBackups().size() == rowCount);
        return readOnlyEntry(activity.viewModel.repository.backupDao.getLatestBackup().getBackupPath());
    }

    @Test
    public void contactsStayInWithCallLogsOffAndTheRowDescribesTheZip() {
        // A fixed seed gives the same 4000 random letters on each run. Random text compresses
        // poorly, so the zip stays above 1 KB and the size check sees at least 1 kb.
        Random random = new Random(7);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 4000; i++) body.append((char) ('a' + random.nextInt(26)));
        DeviceData.sms("inbox", "+15550005", body.toString(), 4_000L);
        MainActivity activity = FirstRunTest.launch().get();
        saveChoicesAndAnEarlierBackup(activity);
        SettingsModel settings = activity.viewModel.repository.getSettings();
        // Call logs off with contacts still on: the row should read n/a for logs, while the
        // contact is still in the zip.
        settings.setBackupCallLogs(false);
        activity.viewModel.saveSettings(settings);

        // Runs the backup task by calling run() directly, with no screen involved.
        new BackupTask(activity.viewModel.repository, false, 0).run();
        // Two rows: the earlier one and this backup.
        DeviceData.waitFor(() -> activity.viewModel.repository.backupDao.getAllBackups().size() == 2);
        BackupDetails row = activity.viewModel.repository.backupDao.getLatestBackup();
        assertEquals("n/a", row.getBackupLogsCount());
        assertEquals("1", row.getBackupContactsCount());
        assertTrue(readOnlyEntry(row.getBackupPath()).contains("Ann Example"));
        // The size is in whole kilobytes by integer division: for example, 5000 bytes / 1024 = 4,
        // shown as "4 kb".
        long kb = new File(row.getBackupPath()).length() / 1024;
        assertTrue(kb > 0);
        assertEquals(kb + " kb", row.getBackupSize());
    }

    static String rowTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must have been measured and laid out first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_title)).getText().toString();
    }

    /** Saves messages, call logs, contacts and local storage as the backup choices, and one earlier backup. */
    static void saveChoicesAndAnEarlierBackup(MainActivity activity) {
        // The settings row is created asynchronously after launch, and changing it before it
        // exists would fail.
        DeviceData.waitFor(() -> activity.viewModel.repository.getSettings() != null);
        SettingsModel settings = activity.viewModel.repository.getSettings();
        settings.setBackupMessages(true);
        settings.setBackupCallLogs(true);
        settings.setBackupContacts(true);
        settings.setBackupLocally(true);
        activity.viewModel.saveSettings(settings);
        // Adds a row with backupID 1 and a path that is never read; it only makes the next backup
        // the second row.
        BackupDetails earlier = new BackupDetails();
        earlier.setBackupID(1L);
        earlier.setBackupPath("earlier.zip");
        activity.viewModel.repository.saveBackupDetails(earlier);
    }

    /** Home's schedule button, the daily row, and the time picker's chosen time. */
    static SetupFragmentThree openScheduleAt(MainActivity activity, int hour, int minute) {
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);
        home.primaryButtons.btnSchedule.performClick();
        SetupFragmentThree three = (SetupFragmentThree) FirstRunTest.shownFragment(activity);
        // The page stores its choices from three seconds after it opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits until the page has its settings before the daily row is clicked.
        DeviceData.waitFor(() -> three.settingsModel != null);
        pickDailyTime(three, hour, minute);
        return three;
    }

    static void pickDailyTime(SetupFragmentThree three, int hour, int minute) {
        three.binding.dailyBackupLayout.performClick();
        // The daily row opens a TimePickerDialog; updateTime and the positive button act as the
        // user's choice.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm click, such as scheduling the alarm, before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Waits for the backup_details row, then reads the JSON inside its zip. */
    static void assertBackupOfDeviceRows(MainActivity activity, int rowCount) {
        // Waits for at least rowCount rows, then asserts exactly rowCount, so an extra row fails
        // at once instead of waiting.
        DeviceData.waitFor(() -> activity.viewModel.repository.backupDao.getAllBackups().size() >= rowCount);
        List<BackupDetails> rows = activity.viewModel.repository.backupDao.getAllBackups();
        assertEquals(rowCount, rows.size());
        BackupDetails row = activity.viewModel.repository.backupDao.getLatestBackup();
        // Counts are stored as strings and match device(): two messages, one call and one contact.
        assertEquals("2", row.getBackupSmsCount());
        assertEquals("1", row.getBackupLogsCount());
        assertEquals("1", row.getBackupContactsCount());
        String json = readOnlyEntry(row.getBackupPath());
        assertTrue(json, json.contains("hello there") && json.contains("see you soon"));
        assertTrue(json, json.contains("+15550003"));
        assertTrue(json, json.contains("Ann Example"));
    }

    /**
     * Reads only the first entry, which must be a .json file, and decodes it as UTF-8. An
     * IOException becomes a test failure.
     */
    static String readOnlyEntry(String zipPath) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.entries().nextElement();
            assertTrue(entry.getName(), entry.getName().endsWith(".json"));
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
