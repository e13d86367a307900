/*
 * Restores backups through the three ways the app offers: the home screen's restore button, the
 * drawer's file picker and BackupDetailActivity's restore button. Setup seeds two messages, one
 * call and one contact and launches home. backUp stores a selection, makes a backup with
 * QuickBackupActivity and then empties the providers, so any row found afterwards was written by
 * the restore. Tests get past the unpaid reward gate with passRewardDialog and through the
 * default-SMS request with acceptDefaultSmsApp, in the order the screen raises them, then count
 * rows through the content resolver. The call log never comes back in these tests, and the checks
 * expect that.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.CallLogsFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import app.backups.BackupPagerAdapter;

import utils.PreferenceHelper;

/** Restoring a backup the app made onto a device that no longer has its rows. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /**
     * Kept as a controller so openFromHome can resume it and backUp can reach its view model.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void device() {
        DeviceData.install();
        DeviceData.sms("inbox", "+15550001", "hello", 1_000L);
        DeviceData.sms("sent", "+15550001", "hi back", 3_000L);
        DeviceData.call("+15550001", CallLog.Calls.INCOMING_TYPE, 1_000L, 30);
        DeviceData.contact("Ann", "+15550001");
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
        home = FirstRunTest.launch();
    }

    /** Backs up the contents chosen (as the wizard stores them) by quick backup, then empties the providers. */
    private String backUp(boolean messages, boolean callLogs, boolean contacts) {
        // Settings arrive asynchronously, so backUp waits for them before changing them.
        DeviceData.waitFor(() -> home.get().viewModel.repository.getSettings() != null);
        SettingsModel settings = home.get().viewModel.repository.getSettings();
        settings.setBackupMessages(messages);
        settings.setBackupCallLogs(callLogs);
        settings.setBackupContacts(contacts);
        settings.setBackupLocally(true);
        home.get().viewModel.saveSettings(settings);
        // Building QuickBackupActivity with setup starts the backup, and the wait below ends once
        // the view model reports a latest backup.
        ActivityController<QuickBackupActivity> quick = Robolectric.buildActivity(QuickBackupActivity.class).setup();
        DeviceData.waitFor(() -> home.get().viewModel.getLatestBackup() != null);
        quick.pause().stop().destroy();
        // Every source row is deleted so later counts show only restored rows; contacts lose both
        // their data rows and their raw contacts.
        DeviceData.resolver().delete(Uri.parse("content://sms"), null, null);
        DeviceData.resolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        DeviceData.resolver().delete(ContactsContract.Data.CONTENT_URI, null, null);
        DeviceData.resolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        return home.get().viewModel.getLatestBackup().getBackupPath();
    }

    /**
     * Row count at a provider URI, the only measure these tests use of what a restore wrote.
     */
    private static int count(Uri uri) {
        try (Cursor cursor = DeviceData.resolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Walks dir recursively; an IOException, such as a missing directory, fails the test as an
     * AssertionError.
     */
    private static boolean holdsJson(File dir) {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.anyMatch(path -> path.toString().endsWith(".json"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans picker rows by file name with no upper bound, so the name must be listed or the lookup
     * runs past the adapter's end.
     */
    private static void clickRow(ListView files, String name) {
        int row = 0;
        while (!((FileListItem) files.getAdapter().getItem(row)).getFilename().equals(name)) {
            row++;
        }
        // performItemClick needs a row view, so the adapter builds one for that position.
        files.performItemClick(files.getAdapter().getView(row, null, files), row, row);
    }

    /** The user accepts the default SMS app change the activity asked for. */
    private static void acceptDefaultSmsApp(Activity activity) {
        // The activity asks to become the default SMS app through startActivityForResult.
        ShadowActivity.IntentForResult change = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, change.intent.getAction());
        // The default package is set before the result arrives, so the activity already counts as
        // the default SMS app when it handles the OK result.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(activity.getPackageName());
        shadowOf(activity).receiveResult(change.intent, Activity.RESULT_OK, null);
    }

    /**
     * Resumes home, taps the home screen's restore button and builds RestoreActivity from the
     * intent that tap started. It then waits until all three content checkboxes are enabled before
     * handing the screen back.
     */
    private ActivityController<RestoreActivity> openFromHome() {
        home.resume();
        MainFragment main = (MainFragment) FirstRunTest.shownFragment(home.get());
        main.primaryButtons.txtRestore.performClick();
        ActivityController<RestoreActivity> controller = Robolectric.buildActivity(RestoreActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        RestoreActivity restore = controller.get();
        DeviceData.waitFor(() -> restore.binding.cbMessages.isEnabled() && restore.binding.cbCallLogs.isEnabled()
                && restore.binding.cbContacts.isEnabled());
        return controller;
    }

    /** Unpaid: the reward dialog's "watch ad"; the ad stand-in's load fails and the restore button takes over. */
    private static void passRewardDialog(RestoreActivity restore) {
        // The restore button stays hidden until the gate is passed.
        assertFalse(restore.binding.tvRestore.isShown());
        restore.binding.llRestoreRewardAd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        // The ad config is empty here, so no load reaches the stand-in: report the failure it
        // would give to the listener the code hands it.
        restore.onAdFailedToLoad();
        assertTrue(restore.binding.tvRestore.isShown());
        restore.binding.tvRestore.performClick();
    }

    @Test
    public void homeRestoreBringsBackTheTickedPartsOfTheLastBackup() {
        String zip = backUp(true, true, true);
        ActivityController<RestoreActivity> screen = openFromHome();
        RestoreActivity restore = screen.get();
        // Two unprotected messages: the seeded inbox and sent messages, which the emptied provider
        // no longer holds.
        assertTrue(restore.binding.tvUnprotectedMessages.getText().toString().startsWith("2 "));
        // Messages and contacts are ticked and call logs are left out, so the call count below
        // must stay 0.
        restore.binding.cbMessages.performClick();
        restore.binding.cbContacts.performClick();
        passRewardDialog(restore);
        // The default-SMS request comes after the gate, and it is answered in that order.
        acceptDefaultSmsApp(restore);

        DeviceData.waitFor(() -> restore.binding.layoutFinal.isShown());
        // Both messages return, one of them to the sent box.
        assertEquals(2, count(Uri.parse("content://sms")));
        assertEquals(1, count(Telephony.Sms.Sent.CONTENT_URI));
        assertEquals(0, count(CallLog.Calls.CONTENT_URI));
        assertEquals(1, count(ContactsContract.Contacts.CONTENT_URI));
        // The unzipped JSON is gone, the backup itself stays.
        assertFalse(holdsJson(restore.getCacheDir()) || holdsJson(restore.getExternalFilesDir(null)));
        assertTrue(new File(zip).exists());

        // Done; a second restore screen shows the backup again, not the finish view.
        restore.binding.btnFinish.performClick();
        assertTrue(restore.isFinishing());
        screen.pause().stop().destroy();
        // A new screen opened from home shows the backup choices again, not layoutFinal.
        assertFalse(openFromHome().get().binding.layoutFinal.isShown());
    }

    /** Ticks every part and restores: the messages and the contact come back, no call log. */
    private static void restoreAllButCallLogs(RestoreActivity restore) {
        restore.binding.cbMessages.performClick();
        restore.binding.cbCallLogs.performClick();
        restore.binding.cbContacts.performClick();
        // No default-SMS step here: both callers make the app the default SMS app beforehand.
        passRewardDialog(restore);

        DeviceData.waitFor(() -> restore.binding.layoutFinal.isShown());
        assertEquals(2, count(Uri.parse("content://sms")));
        // Zero call log rows even though call logs were ticked.
        assertEquals(0, count(CallLog.Calls.CONTENT_URI));
        assertEquals(1, count(ContactsContract.Contacts.CONTENT_URI));
    }

    @Test
    public void withoutCallLogPermissionTheRestoreSkipsCallLogsAndGoesOn() {
        backUp(true, true, true);
        // Write access to the call log is denied, and the restore must still finish with the
        // messages and the contact.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALL_LOG);
        // The app is already the default SMS app, so no switch request comes.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(home.get().getPackageName());
        RestoreActivity restore = openFromHome().get();
        restoreAllButCallLogs(restore);
    }

    @Test
    public void drawerRestoreOfAPickedContactsOnlyBackupAfterTheDefaultSmsSwitch() throws IOException {
        String zip = backUp(false, false, true);
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The zip goes into Documents under its own file name, and the folder is created when
        // missing.
        Files.copy(Path.of(zip), Files.createDirectories(documents.toPath()).resolve(new File(zip).getName()));
        // The drawer's restore entry shows a list of locations, and item 0 opens the file picker.
        home.get().findViewById(R.id.layout_restore).performClick();
        ListView locations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        locations.performItemClick(locations.getAdapter().getView(0, null, locations), 0, 0);
        // The picker asks for storage access itself and opens once it is allowed.
        assertEquals(FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT, shadowOf(home.get()).getLastRequestedPermission().requestCode);
        // Both steps are needed: the grant makes the permission held, and the callback tells the
        // picker to open.
        DeviceData.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.get().onRequestPermissionsResult(FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The user walks from the storage root into Documents, where a row's Copy put the zip, and ticks it.
        ListView files = picker.findViewById(com.github.angads25.filepicker.R.id.fileList);
        // The first click enters the Documents folder; the second ticks the zip inside it.
        clickRow(files, Environment.DIRECTORY_DOCUMENTS);
        clickRow(files, new File(zip).getName());
        // Select confirms the pick, and the confirmation dialog's positive button then starts the
        // restore.
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        acceptDefaultSmsApp(home.get());

        DeviceData.waitFor(() -> count(ContactsContract.Contacts.CONTENT_URI) == 1);
        // The backup held only contacts, so messages stay at zero.
        assertEquals(0, count(Uri.parse("content://sms")));
    }

    @Test
    public void backupDetailRestoresOnlyTheItemsLeftSelected() {
        String zip = backUp(true, true, true);
        // The app is the default SMS app ahead of time, so the restore asks for no switch.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(home.get().getPackageName());
        BackupDetailActivity detail = Robolectric.buildActivity(BackupDetailActivity.class,
                new Intent(home.get(), BackupDetailActivity.class).putExtra("backupPath", zip)).setup().visible().get();
        // backupList holds one entry before the change and is empty after the only call log is
        // unticked; both waits use it to see that the selection has updated.
        DeviceData.waitFor(() -> ((List) detail.viewModel.backupList.getValue()).size() == 1);
        // Every tab starts all selected; the user unticks the call log.
        CallLogsFragment calls = ((BackupPagerAdapter) detail.binding.viewPager.getAdapter()).callLogsFragment;
        // The checkbox of the lone call log row.
        calls.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        DeviceData.waitFor(() -> ((List) detail.viewModel.backupList.getValue()).isEmpty());
        // Restore starts RestoreActivity, which is built from the intent read next.
        detail.binding.btnRestore.performClick();

        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        DeviceData.waitFor(() -> restore.binding.cbContacts.isEnabled());
        // The restore screen counts no calls, because the only call log was unticked.
        assertTrue(restore.binding.tvUnprotectedCalls.getText().toString().startsWith("0 "));
        restoreAllButCallLogs(restore);
    }
}
