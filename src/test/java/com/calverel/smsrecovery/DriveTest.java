/*
 * Drives the Google Drive flows end to end against a local Drive server kept in a temporary
 * folder, whose root URL is stored in preferences before the app is launched. Each test launches
 * MainActivity through FirstRunTest, answers the sign-in screen through signIn, and then checks
 * what the app stored by reading it back from FirebaseDatabase through record. The flows covered
 * are connecting from home and uploading, listing, restoring and deleting from the Drive tab;
 * choosing Drive on the wizard's second page; signing in from the settings location page; and
 * uploading from the local list and restoring through the drawer. One SMS is seeded so every
 * backup has a known message.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.BackupUploadClickListener;
import com.calverel.smsrecovery.views.fragments.BackupsListFragment;
import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.calverel.smsrecovery.views.fragments.SettingsFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.calverel.smsrecovery.views.fragments.SuccessCheckListFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import driveserver.LocalDriveServer;
import utils.PreferenceHelper;

/** Google Drive: sign-in, upload of a backup, the Drive tab's list, and download from there. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    /**
     * A fresh folder per test, so each server starts with no stored files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in start and stopped in stop; one server per test.
     */
    private LocalDriveServer drive;

    @Before
    public void start() throws Exception {
        // The seeded body "hello drive" is what the restore screen is checked against later.
        DeviceData.install();
        DeviceData.sms("inbox", "+15550100", "hello drive", 1_700_000_000_000L);
        drive = LocalDriveServer.start(folder.newFolder("drive"));
        // Written before any activity is launched, so the app talks to this test's server.
        PreferenceHelper.putString("drive_root_url", drive.rootUrl());
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
    }

    @After
    public void stop() {
        // Stops the server so the next test's start gets its own.
        drive.stop();
    }

    /**
     * Answers the sign-in screen the activity started, as the user signing in with email. As on a
     * phone, the activity is stopped behind that screen and gets its result while it restarts,
     * before it resumes; the sign-in task's listeners run after that.
     */
    private static void signIn(ActivityController<MainActivity> controller, String email) {
        // The pending request the activity started; it is consumed here, so it is not seen again
        // by later checks.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(GoogleSignInActivity.class.getName(), request.intent.getComponent().getClassName());
        controller.pause().stop();
        // Set before the screen is built, so that screen returns this account.
        GoogleSignIn.setNextSignInAccount(email);
        Activity screen = Robolectric.buildActivity(GoogleSignInActivity.class, request.intent).setup().get();
        // The screen's content root holds a LinearLayout whose child at index 1 is the button that
        // confirms the sign-in.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        controller.restart();
        shadowOf(controller.get()).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        // Runs the sign-in task's listeners that were posted during resume.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One-shot read of a database path, returning its value or "" when nothing is stored there, so
     * callers test absence by comparing with "". onCancelled sets nothing, so a cancelled read
     * leaves the value null and the wait below times out.
     */
    private static Object record(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.exists() ? snapshot.getValue() : "");
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The value is set on a callback, so the read ends only once the main looper has delivered
        // it.
        DeviceData.waitFor(() -> value.get() != null);
        return value.get();
    }

    @Test
    public void signedInBackupLandsOnDriveIsListedInTheDriveTabAndRestoresFromThere() throws Exception {
        // A launched activity past the first-run screens, with home shown.
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);

        // Home "Connect Drive": sign-in, then the e-mail kept (dot escaped) and the Drive tab shown.
        home.secondaryButtons.btnConnectDrive.performClick();
        signIn(controller, "ann.lee@example.com");
        MyBackupsFragment backups = (MyBackupsFragment) FirstRunTest.shownFragment(activity);
        SettingsModel settings = activity.viewModel.repository.getSettings();
        assertEquals("ann_DOT_lee@example_DOT_com", settings.getDriveEmailStr());
        assertTrue(PreferenceHelper.getBoolean("PREF_IS_SIGN_IN"));

        // A backup with Drive chosen is uploaded into the user's folder and recorded.
        settings.setBackupGoogleDrive(true);
        settings.setBackupMessages(true);
        activity.viewModel.saveSettings(settings);
        Robolectric.buildActivity(QuickBackupActivity.class).setup();
        // The backup is written and then uploaded in the background; the uploaded flag is set only
        // once the upload has ended.
        DeviceData.waitFor(() -> {
            BackupDetails latest = activity.viewModel.getLatestBackup();
            return latest != null && latest.isBackupUploaded();
        });
        BackupDetails latest = activity.viewModel.getLatestBackup();
        String app = activity.getString(R.string.app_name);
        // The record lives at app name / escaped e-mail / "Backup Files" / the backup's Drive id /
        // "name".
        Object name = record(app + "/ann_DOT_lee@example_DOT_com/Backup Files/" + latest.getBackupDriveID() + "/name");
        // The recorded name is the local zip's file name.
        assertEquals(new File(latest.getBackupPath()).getName(), name);
        // Kept to compare byte for byte with what the Drive tab downloads.
        byte[] zip = Files.readAllBytes(new File(latest.getBackupPath()).toPath());

        // The Drive tab lists the record; its restore downloads the zip and opens the restore screen.
        GDriveBackupListFragment driveTab = backups.driveFragment;
        // The tab fills its adapter asynchronously from the records.
        DeviceData.waitFor(() -> driveTab.driveAdapter.getItemCount() == 1);
        assertEquals(name, driveTab.driveAdapter.files.get(0).getName());
        // Without a measure and layout the list has no view holders, and the lookup below would
        // find none.
        driveTab.binding.recyclerView.measure(0, 0);
        driveTab.binding.recyclerView.layout(0, 0, 1080, 1920);
        driveTab.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_restore).performClick();
        AtomicReference<Intent> restore = new AtomicReference<>();
        // Started intents are taken one at a time until the restore screen's appears; any started
        // earlier are skipped.
        DeviceData.waitFor(() -> {
            restore.set(shadowOf(activity).getNextStartedActivity());
            return restore.get() != null && restore.get().getComponent().getClassName().equals(RestoreActivity.class.getName());
        });
        // The intent carries the downloaded file's path under "restore_path"; its bytes must equal
        // the uploaded zip's.
        File downloaded = new File(restore.get().getStringExtra("restore_path"));
        assertArrayEquals(zip, Files.readAllBytes(downloaded.toPath()));

        RestoreActivity screen = Robolectric.buildActivity(RestoreActivity.class, restore.get()).setup().get();
        // The restore screen loads the backup in the background.
        DeviceData.waitFor(() -> screen.backup != null);
        assertEquals("hello drive", screen.backup.getMessages().get(0).getBody());

        // Explore (unpaid: the Premium sheet), closed; the row's Delete then asks, and yes drops the record.
        View row = driveTab.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.cl_explore).performClick();
        // Closes the Premium sheet so the Delete below opens its own dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.cl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // record returns "" once the backup's node is gone.
        DeviceData.waitFor(() -> "".equals(record(app + "/ann_DOT_lee@example_DOT_com/Backup Files/" + latest.getBackupDriveID())));
        // With the only record gone the tab swaps the list for its empty state.
        DeviceData.waitFor(() -> driveTab.binding.emptyState.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, driveTab.binding.recyclerView.getVisibility());

        // With no record left, the drawer's Drive restore says that none was found.
        activity.restoreLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The answer arrives after a Drive query, so the message dialog is awaited rather than
        // looked up at once.
        DeviceData.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals(activity.getString(R.string.no_backup_were_found),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void driveChosenOnTheWizardsSecondPageUploadsTheBackupOfItsFirst() {
        // A static left from an earlier test would end the wait below too early, so it is cleared
        // first.
        SetupFragmentOne.currentSettings = null;
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        ((MainFragment) FirstRunTest.shownFragment(activity)).secondaryButtons.btnBackupFirst.performClick();
        // The pager's first page; its settings load in the background.
        SetupFragmentOne one = (SetupFragmentOne) ((SelectionFragment) FirstRunTest.shownFragment(activity)).pagerAdapter.getItem(0);
        DeviceData.waitFor(() -> SetupFragmentOne.currentSettings != null);
        // Ticks messages so the first page's backup has content.
        one.binding.layoutBackupMessages.performClick();
        one.binding.buttonCreateBackup.performClick();

        // Drive on page two (its ui_v1 row's box) with no account yet: sign-in first, then Create.
        SetupFragmentTwo two = (SetupFragmentTwo) FirstRunTest.shownFragment(activity);
        // Page two's settings load asynchronously; its box is ticked only after they arrive.
        DeviceData.waitFor(() -> two.settingsModel != null);
        CheckBox driveBox = two.binding.clDriveUi1.findViewById(R.id.cb_google_drive_ui1);
        // With no account yet, ticking the box starts the sign-in instead of only checking it.
        driveBox.performClick();
        signIn(controller, "cy@example.net");
        // The box stays ticked once the sign-in result has come back.
        assertTrue(driveBox.isChecked());
        // Page one's backup must exist before page two's Create can upload it.
        DeviceData.waitFor(() -> activity.viewModel.getLatestBackup() != null);
        two.binding.buttonCreateBackup.performClick();
        // False straight after Create: the upload has not ended yet.
        assertFalse(PreferenceHelper.getBoolean("PREF_SETUP_DRIVE"));
        // The last page, opened at once, tells of the upload once it has ended.
        ((SetupFragmentThree) FirstRunTest.shownFragment(activity)).binding.textViewSkip.performClick();
        // This page is open while the upload still runs, and it must update itself when it ends.
        SuccessCheckListFragment done = (SuccessCheckListFragment) FirstRunTest.shownFragment(activity);
        DeviceData.waitFor(() -> activity.viewModel.getLatestBackup().isBackupUploaded());
        // Set only once the upload has ended.
        assertTrue(PreferenceHelper.getBoolean("PREF_SETUP_DRIVE"));
        String app = activity.getString(R.string.app_name);
        // Anything but "" means the user's Backup Files folder holds a record.
        assertFalse("".equals(record(app + "/cy@example_DOT_net/Backup Files")));
        // The status icon turns to the checked drawable once the upload is reported.
        DeviceData.waitFor(() -> shadowOf(done.binding.uploadStatus.getDrawable()).getCreatedFromResId() == R.drawable.ic_language_checked);
        assertEquals(activity.getString(R.string.uploaded_to_google_drive), done.binding.tvUpload.getText().toString());
    }

    @Test
    public void driveSignInOnTheSettingsLocationPageKeepsTheFirstPagesChoices() {
        // Call logs are stored as chosen before settings open, so page one starts ticked.
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        FirstRunTest.shownFragment(activity);
        SettingsModel stored = activity.viewModel.repository.getSettings();
        stored.setBackupCallLogs(true);
        activity.viewModel.saveSettings(stored);
        SettingsFragment settings = SettingsTest.openSettings(activity);
        settings.binding.quickBackupLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetupFragmentOne one = (SetupFragmentOne) settings.pagerAdapter.getItem(0);
        // Page one reads the stored settings asynchronously; the box shows the stored choice once
        // they arrive.
        DeviceData.waitFor(() -> one.binding.checkBoxCallLogs.isChecked());
        // Unticks call logs, a change not yet saved when Next is pressed.
        one.binding.layoutBackupCallLogs.performClick();
        settings.toolbarBinding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetupFragmentTwo two = (SetupFragmentTwo) settings.pagerAdapter.getItem(1);

        // Clicking the row, not its box, still starts the sign-in.
        two.binding.clDriveUi1.performClick();
        signIn(controller, "di@example.com");
        // The sign-in must not reload the old settings: call logs stay unticked and Drive is now
        // chosen.
        SettingsModel saved = activity.viewModel.repository.getSettings();
        assertFalse(saved.isBackupCallLogs());
        assertTrue(saved.isBackupGoogleDrive());
        assertTrue(((CheckBox) two.binding.clDriveUi1.findViewById(R.id.cb_google_drive_ui1)).isChecked());
    }

    @Test
    public void localBackupUploadedFromTheListIsRestoredThroughTheDrawer() throws Exception {
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        MainActivity activity = controller.get();
        FirstRunTest.shownFragment(activity);
        SettingsModel settings = activity.viewModel.repository.getSettings();
        settings.setBackupMessages(true);
        activity.viewModel.saveSettings(settings);
        // A local-only backup; Drive was never chosen, so nothing is uploaded yet.
        Robolectric.buildActivity(QuickBackupActivity.class).setup();
        DeviceData.waitFor(() -> activity.viewModel.getLatestBackup() != null);
        BackupDetails local = activity.viewModel.getLatestBackup();

        // Drawer "restore", Google Drive with no account yet: sign-in, the e-mail kept.
        activity.restoreLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The drawer's Drive restore with no account starts the sign-in first.
        signIn(controller, "bo@example.org");
        assertEquals("bo@example_DOT_org", activity.viewModel.repository.getSettings().getDriveEmailStr());

        // The local list's upload puts the zip in Drive and records it.
        activity.findViewById(R.id.layout_my_backups).performClick();
        MyBackupsFragment backups = (MyBackupsFragment) FirstRunTest.shownFragment(activity);
        // Index 0 of the backups screen is the local list.
        BackupsListFragment localTab = (BackupsListFragment) backups.fragments.get(0);
        // The upload handler is built directly on the local tab and run on the local backup.
        new BackupUploadClickListener(localTab).onUploadFileClick(local);
        String app = activity.getString(R.string.app_name);
        // Waits until the user's Backup Files folder holds a record.
        DeviceData.waitFor(() -> !"".equals(record(app + "/bo@example_DOT_org/Backup Files")));

        // Drawer "restore" again: the records are offered, the chosen one is downloaded.
        activity.restoreLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The chooser appears after the records are read, so it is awaited.
        DeviceData.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_backup_files) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView rows = chooser.findViewById(R.id.rv_backup_files);
        // Laid out so the first row's holder exists and can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirms the chosen row; the download starts and a confirmation dialog replaces the
        // chooser.
        chooser.findViewById(R.id.tv_select).performClick();
        File backupFolder = new File(settings.getBackupDefaultPath());
        DeviceData.waitFor(() -> ShadowDialog.getLatestDialog() != chooser);
        // The downloaded copy is saved in the backup folder under a "DriveBackup_" prefix; exactly
        // one is expected.
        File[] downloaded = backupFolder.listFiles((dir, name) -> name.startsWith("DriveBackup_"));
        assertEquals(1, downloaded.length);
        assertArrayEquals(Files.readAllBytes(new File(local.getBackupPath()).toPath()), Files.readAllBytes(downloaded[0].toPath()));

        // Restored (already the default SMS app) into the emptied providers.
        DeviceData.resolver().delete(Uri.parse("content://sms"), null, null);
        // Restoring messages needs the app to be the default SMS app, so no prompt for it appears.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(activity.getPackageName());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DeviceData.waitFor(() -> DeviceData.resolver().query(Uri.parse("content://sms"), null, null, null, null).getCount() == 1);

        // A later upload changes the records; the chooser, read once, does not come back.
        new BackupUploadClickListener(localTab).onUploadFileClick(local);
        // Two uploads of the same backup leave two records in the folder.
        DeviceData.waitFor(() -> ((Map<?, ?>) record(app + "/bo@example_DOT_org/Backup Files")).size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Despite the changed records, only one chooser was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown.findViewById(R.id.rv_backup_files) != null).count());
    }
}
