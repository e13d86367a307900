/*
 * Drives the My backups screen and BackupDetailActivity end to end under Robolectric, starting
 * from one real backup made in setup. homeWithOneBackup seeds two messages, one incoming call and
 * two contacts, launches MainActivity, saves a selection that ticks all three kinds of content and
 * runs BackupTask on its own thread until a BackupDetails row exists. Each test then reaches the
 * Local list through openLocalTab and row, or the detail screen through openDetail, and acts
 * through clicks and dialogs as a user would. It checks files on disk, the backup table, toasts,
 * started intents and the clipboard, and waits for background work with DeviceData.waitFor instead
 * of relying on main-looper idling alone.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.BackupTask;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.BackupsListFragment;
import com.calverel.smsrecovery.views.fragments.ContactsBackupFragment;
import com.calverel.smsrecovery.views.fragments.MessagesFragment;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.backups.BackupPagerAdapter;
import utils.PreferenceHelper;

/** My backups' Local tab (the device's backups, a row's actions, Browse) and a backup opened in BackupDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyBackupsTest {

    /**
     * The launched home activity; its view model supplies the repository, and its view tree is
     * where the clicks start.
     */
    private MainActivity activity;
    /**
     * Taken from the activity's own view model, so the tests read the same backup table and
     * settings that the screens use.
     */
    private BackupRestoreRepository repository;

    @Before
    public void homeWithOneBackup() {
        DeviceData.install();
        // These rows fix the counts the detail test expects: two messages, one call and two
        // contacts, with 0002 appearing only in the second sender's number.
        DeviceData.sms("inbox", "+15550001", "hello", 1_000L);
        DeviceData.call("+15550001", CallLog.Calls.INCOMING_TYPE, 1_000L, 30);
        DeviceData.sms("inbox", "+15550002", "see you", 2_000L);
        DeviceData.contact("Ann", "+15550001");
        DeviceData.contact("Bob", "+15550002");
        // Both preferences are set before launch, because launch reads them as the activity
        // starts.
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        activity = controller.get();
        repository = activity.viewModel.repository;
        // The contents the user picks on the selection screen, saved as it saves them.
        SettingsModel settings = repository.getSettings();
        settings.setBackupMessages(true);
        settings.setBackupCallLogs(true);
        settings.setBackupContacts(true);
        // Saved through the view model before the backup runs, so the backup made next holds
        // messages, call logs and contacts.
        activity.viewModel.saveSettings(settings);
        // A backup as the app makes one: BackupTask kind 0 runs the backup chain off the main thread.
        Executors.newSingleThreadExecutor().execute(new BackupTask(repository, false, 0));
        // The backup finishes off the main thread, so setup blocks until its row exists; every
        // later getAllBackups().get(0) depends on this wait.
        DeviceData.waitFor(() -> !repository.backupDao.getAllBackups().isEmpty());
    }

    /**
     * Opens My backups from the home screen's entry and takes pager page 0, the Local list, then
     * waits until its adapter exists and has rows, since the list fills asynchronously. It needs
     * at least one backup to exist, or the wait cannot succeed.
     */
    private BackupsListFragment openLocalTab() {
        activity.findViewById(R.id.layout_my_backups).performClick();
        MyBackupsFragment myBackups = (MyBackupsFragment) FirstRunTest.shownFragment(activity);
        BackupsListFragment local = (BackupsListFragment) myBackups.fragments.get(0);
        DeviceData.waitFor(() -> local.adapter != null && local.adapter.getItemCount() > 0);
        return local;
    }

    /**
     * The explicit measure and layout at 1000 by 2000 pixels bind view holders, so
     * findViewHolderForAdapterPosition can return one. For a position that this pass leaves
     * unbound it returns null, and reading itemView throws.
     */
    private static View row(BackupsListFragment local, int position) {
        RecyclerView list = local.binding.backupsRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void localTabListsTheBackupsMadeOnTheDevice() {
        BackupsListFragment local = openLocalTab();
        BackupDetails made = repository.backupDao.getAllBackups().get(0);
        // Exactly one row, because setup made exactly one backup.
        assertEquals(1, local.adapter.getItemCount());
        View row = row(local, 0);
        android.widget.TextView name = row.findViewById(R.id.backup_name_text);
        // The row shows the zip's file name, not its full path, and that file must exist on disk.
        assertEquals(new File(made.getBackupPath()).getName(), name.getText().toString());
        assertTrue(new File(made.getBackupPath()).exists());

        // Leaving and coming back rebuilds the view: still the two tabs, Local and Google Drive.
        MyBackupsFragment myBackups = (MyBackupsFragment) FirstRunTest.shownFragment(activity);
        // A round trip through settings rebuilds the view; the same fragment must come back, and
        // its tab and page counts are read again so tabs added twice would show up as more than
        // two.
        activity.navController.navigate(R.id.settingsFragment, null);
        // Idling runs the pending navigation before popBackStack returns to My backups.
        shadowOf(Looper.getMainLooper()).idle();
        activity.navController.popBackStack();
        assertEquals(myBackups, FirstRunTest.shownFragment(activity));
        assertEquals(2, myBackups.binding.tabLayout.getTabCount());
        assertEquals(2, myBackups.pagerAdapter.getItemCount());
    }

    @Test
    public void deletingARowRemovesItsFileAndItsBackupDetailsRow() {
        BackupsListFragment local = openLocalTab();
        File zip = new File(repository.backupDao.getAllBackups().get(0).getBackupPath());
        View row = row(local, 0);
        // A tap on the row expands it; the delete, copy and share buttons sit in the expanded
        // part.
        row.findViewById(R.id.row_layout).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable_layout).getVisibility());
        row.findViewById(R.id.delete_button).performClick();
        // The confirmation dialog's yes button is what starts the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        // Deletion completes off the main thread, so the table must be empty before the file check
        // means anything.
        DeviceData.waitFor(() -> repository.backupDao.getAllBackups().isEmpty());
        assertFalse(zip.exists());
        // The empty-state text only shows once the refreshed, empty list reaches the fragment.
        DeviceData.waitFor(() -> local.binding.noBackupText.getVisibility() == View.VISIBLE);
        assertEquals(0, local.adapter.getItemCount());
    }

    @Test
    public void copyAndShareHandTheRowsBackupZipOn() throws Exception {
        Thread.sleep(1_000); // a newer backup: names go by the second
        Executors.newSingleThreadExecutor().execute(new BackupTask(repository, false, 0));
        // With two backups, get(0) and adapter row 0 are expected to point at the same backup.
        DeviceData.waitFor(() -> repository.backupDao.getAllBackups().size() == 2);
        BackupsListFragment local = openLocalTab();
        File zip = new File(repository.backupDao.getAllBackups().get(0).getBackupPath());
        View row = row(local, 0);
        row.findViewById(R.id.row_layout).performClick();

        row.findViewById(R.id.copy_button).performClick();
        // Copy writes the zip to the public Documents folder under the same file name.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), zip.getName());
        // The toast appears after the copy completes, so it is the signal that the copy can be
        // read and compared byte for byte.
        DeviceData.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.file_copied_to_documents), ShadowToast.getTextOfLatestToast());
        assertTrue(Arrays.equals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(copy.toPath())));

        row.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and the zip travels in that
        // intent as its EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file URI, whose last segment is the zip name; reading it
        // through the resolver must yield the zip's exact bytes.
        assertEquals("content", stream.getScheme());
        assertEquals(zip.getName(), stream.getLastPathSegment());
        assertTrue(Arrays.equals(Files.readAllBytes(zip.toPath()),
                activity.getContentResolver().openInputStream(stream).readAllBytes()));
    }

    @Test
    public void browseImportsAPickedZipAndOffersToRestoreIt() throws Exception {
        BackupsListFragment local = openLocalTab();
        File zip = new File(repository.backupDao.getAllBackups().get(0).getBackupPath());
        // A byte copy of the backup placed outside the backups folder is the file the picker hands
        // back.
        File picked = new File(activity.getCacheDir(), "picked.zip");
        Files.copy(zip.toPath(), picked.toPath());

        local.binding.tvBrowse.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's OK result goes to the activity carrying a file URI; the fragment then
        // imports the file behind a loading dialog.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Done when filePath is set and the latest dialog is no longer the loading one, which
        // makes it the restore offer.
        DeviceData.waitFor(() -> local.filePath != null && ShadowDialog.getLatestDialog() != local.loadingDialog);

        File imported = new File(local.filePath);
        assertTrue(Arrays.equals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(imported.toPath())));
        // Earlier starts are drained so that the next read after the click is the intent started
        // from the dialog.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the home screen started before
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work post the start of RestoreActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restore = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoreActivity.class.getName(), restore.getComponent().getClassName());
        // RestoreActivity receives the imported copy's path in restore_path, not the picked file's
        // path.
        assertEquals(imported.getAbsolutePath(), restore.getStringExtra("restore_path"));
    }

    /**
     * Builds BackupDetailActivity for the first listed backup through its backupPath extra, then
     * waits until all three pages have adapters, because these are set asynchronously.
     */
    private BackupDetailActivity openDetail() {
        String path = repository.backupDao.getAllBackups().get(0).getBackupPath();
        BackupDetailActivity detail = Robolectric.buildActivity(BackupDetailActivity.class,
                new Intent(activity, BackupDetailActivity.class).putExtra("backupPath", path)).setup().get();
        BackupPagerAdapter pages = (BackupPagerAdapter) detail.binding.viewPager.getAdapter();
        DeviceData.waitFor(() -> pages.contactsFragment.contactsAdapter != null
                && pages.messagesFragment.adapter != null && pages.callLogsFragment.adapter != null);
        return detail;
    }

    @Test
    public void backupDetailShowsTheBackupsContentsSearchableAndSelectable() {
        BackupDetailActivity detail = openDetail();
        BackupPagerAdapter pages = (BackupPagerAdapter) detail.binding.viewPager.getAdapter();
        // Tab order is messages, calls, then contacts.
        assertEquals(detail.getString(R.string.sms), detail.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(detail.getString(R.string.calls), detail.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(detail.getString(R.string.contacts), detail.binding.tabLayout.getTabAt(2).getText().toString());

        // Everything starts selected: the counts and the restore button say so.
        DeviceData.waitFor(() -> "2".equals(detail.binding.tvMessagesCount.getText().toString())
                && "1".equals(detail.binding.tvCallLogsCount.getText().toString())
                && "2".equals(detail.binding.tvContactsCount.getText().toString()));
        // Restore is enabled while anything is selected.
        assertTrue(detail.binding.btnRestore.isEnabled());

        MessagesFragment messages = pages.messagesFragment;
        // Searching by a part of the number: 0002 matches only the second sender, which leaves one
        // message, the one with body "see you".
        messages.binding.editTextSearchNumber.setText("0002");
        DeviceData.waitFor(() -> messages.adapter.getItemCount() == 1);
        assertEquals("see you", messages.adapter.getItem(0).getBody());
        // An empty search lists both messages again.
        messages.binding.editTextSearchNumber.setText("");
        DeviceData.waitFor(() -> messages.adapter.getItemCount() == 2);

        ContactsBackupFragment contacts = pages.contactsFragment;
        // The lowercase "bo" matches the capitalized second contact's name and leaves one row.
        contacts.binding.editTextSearchNumber.setText("bo");
        DeviceData.waitFor(() -> contacts.contactsAdapter.getItemCount() == 1);
        assertEquals("Bob", contacts.contactsAdapter.getCurrentList().get(0).getContactModel().getDisplayName());

        // Clearing "select all" leaves none of that list selected.
        contacts.binding.selectAllCheckBox.performClick();
        DeviceData.waitFor(() -> "0".equals(detail.binding.tvContactsCount.getText().toString()));
        // Unticking messages drops their count to 0 while calls keep 1, so each tab's selection is
        // held apart from the others.
        messages.binding.selectAllCheckBox.performClick();
        DeviceData.waitFor(() -> "0".equals(detail.binding.tvMessagesCount.getText().toString()));
        assertEquals("1", detail.binding.tvCallLogsCount.getText().toString());
    }

    @Test
    public void contactAndMessageDialogsCopyAndCall() {
        BackupDetailActivity detail = openDetail();
        BackupPagerAdapter pages = (BackupPagerAdapter) detail.binding.viewPager.getAdapter();
        // Row 0 is expected to be the contact whose number is +15550001, and both copy and dial
        // carry that number.
        RecyclerView contactList = pages.contactsFragment.binding.recyclerView;
        contactList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog contactDialog = ShadowDialog.getLatestDialog();
        contactDialog.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+15550001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy also dismisses the dialog.
        assertFalse(contactDialog.isShowing());

        // The dialog is opened again, because copy closed it.
        contactList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dial).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dial opens the dialer with a tel URI and does not place the call.
        assertEquals("tel:+15550001", dial.getDataString());

        RecyclerView messageList = pages.messagesFragment.binding.recyclerView;
        messageList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog smsDialog = ShadowDialog.getLatestDialog();
        smsDialog.findViewById(R.id.btn_copy).performClick();
        String body = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // This test does not fix the message order, so either seeded body is accepted.
        assertTrue(body.equals("hello") || body.equals("see you"));
    }
}
