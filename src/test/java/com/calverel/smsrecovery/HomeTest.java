/*
 * Exercises MainActivity's home screen once the first run is marked done. Each test launches
 * through FirstRunTest.launch(), takes the home fragment, often inserts a saved backup row through
 * the fragment's view model repository, then clicks views and checks the navigation destination,
 * the toolbar icon tag and title, or the intent Robolectric recorded as started. Started
 * activities are read from a queue in order, so launchHome() empties it first and each
 * nextStarted() or nextView() call pops exactly one entry. assertScreen() and goHome() both idle
 * through FirstRunTest.shownFragment() before reading the destination, so navigation has committed
 * when it is checked.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.LiveBackupActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import utils.PreferenceHelper;

/** The home screen: its status, its buttons, the drawer, the top menu and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both the home screen's privacy link and the drawer's privacy row must open this same page.
     */
    static final String PRIVACY = "https://www.developer.example/policies/privacypolicy.html";

    @Before
    public void device() {
        // DeviceData.install() sets up the fake device, and the two preferences let every launch
        // skip the first-run screens and go straight to home.
        DeviceData.install();
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
    }

    static MainFragment home(MainActivity activity) {
        return (MainFragment) FirstRunTest.shownFragment(activity);
    }

    /**
     * A saved backup row whose path, time and date text and counts "3", "2" and "1" are what the
     * assertions and the restore and explore extras expect back.
     */
    static BackupDetails backup() {
        return new BackupDetails(5_000L, false, "/sdcard/SMSBackup/backup.zip", "Time: 10:30", "Date: 12-Jan-2025",
                "2 KB", "local", "", "3", "2", "1", "", "");
    }

    @Test
    public void homeShowsDeviceCountsNewItemsAndTheLastBackup() {
        DeviceData.sms("inbox", "+15550001", "old", 1_000L);
        DeviceData.sms("inbox", "+15550002", "new", 5_000L);
        DeviceData.sms("sent", "+15550001", "new reply", 6_000L);
        DeviceData.call("+15550001", CallLog.Calls.INCOMING_TYPE, 1_000L, 30);
        DeviceData.call("+15550003", CallLog.Calls.OUTGOING_TYPE, 5_000L, 60);
        DeviceData.contact("Ann", "+15550001");
        DeviceData.contact("Bob", "+15550003");
        // Items newer than the stored time 2000 count as new: messages at 5000 and 6000 give "2
        // new messages", the call at 5000 gives "1 new call logs", and the message and call at
        // 1000 are older.
        PreferenceHelper.putString("last_backup_sms_time", "2000");
        PreferenceHelper.putString("last_backup_logs_time", "2000");
        // Value first, key second; with two contacts on the device and 1 stored, home shows "1 new
        // contacts".
        PreferenceHelper.putInt(1, "PREF_CONTACTS_COUNT");
        // The stored schedule text is appended after the fragment's nextWeekDateText, as the last
        // assertion checks.
        PreferenceHelper.putString("PREF_SCHEDULE_WEEK", "at 10:00 AM");

        MainActivity activity = FirstRunTest.launch().get();
        MainFragment home = home(activity);
        // The row is inserted after launch and the screen picks it up asynchronously, which is why
        // the next step waits.
        home.viewModel.repository.backupDao.insertBackupDetails(backup());

        // Waits for the values that arrive last; once these show, the remaining fields are
        // asserted without waiting.
        DeviceData.waitFor(() -> home.primaryButtons.tvBackupDate.getText().toString().equals("Date: 12-Jan-2025")
                && home.primaryButtons.tvContactsScheduleRestoredLabel.getText().toString().equals("1 new contacts")
                && home.primaryButtons.getRoot().getVisibility() == View.VISIBLE);
        // These two count everything on the device: three messages and two calls, old or new.
        assertEquals("3 messages", home.secondaryButtons.tvSmsCount.getText().toString());
        assertEquals("2 calls", home.secondaryButtons.txtCallLogsStatus.getText().toString());
        assertEquals("2 new messages", home.primaryButtons.tvMsgScheduleRestoredLabel.getText().toString());
        assertEquals("1 new call logs", home.primaryButtons.tvCallScheduleRestoredLabel.getText().toString());
        assertEquals("Time: 10:30", home.primaryButtons.tvBackupTime.getText().toString());
        // These come from the backup row's counts, not from the device data.
        assertEquals("3", home.primaryButtons.smsCountText.getText().toString());
        assertEquals("2", home.primaryButtons.callLogsCountText.getText().toString());
        assertEquals(View.VISIBLE, home.primaryButtons.getRoot().getVisibility());
        // With a backup saved the primary block shows and the secondary block is hidden.
        assertEquals(View.GONE, home.secondaryButtons.getRoot().getVisibility());
        assertEquals(home.nextWeekDateText + " at 10:00 AM", home.primaryButtons.txtNextBackupDate.getText().toString());
    }

    /** Launches to home and drops the activities the launch itself started. */
    static MainActivity launchHome() {
        MainActivity activity = FirstRunTest.launch().get();
        // The launcher's start of MainActivity is still queued; clearing it means the next pop
        // returns only what the test's own clicks started.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Clicks the drawer's home row and checks that home shows again, titled and with the menu icon. */
    static MainFragment goHome(MainActivity activity) {
        // Drawer rows answer performClick even while the drawer is closed, so no opening is
        // needed.
        activity.findViewById(R.id.layout_home).performClick();
        assertScreen(activity, R.id.mainFragment, "home", activity.getString(R.string.app_name));
        return home(activity);
    }

    /**
     * Idles first, then checks the destination id, the tag string set on the nav icon, and the
     * title text.
     */
    static void assertScreen(MainActivity activity, int destination, String icon, String title) {
        FirstRunTest.shownFragment(activity);
        assertEquals(destination, activity.navController.getCurrentDestination().getId());
        assertEquals(icon, activity.binding.navIcon.getTag());
        assertEquals(title, activity.binding.titleText.getText().toString());
    }

    /** Lets the drawer's slide run its frames (nothing draws under Robolectric), then tells if it is open. */
    static boolean drawerOpen(MainActivity activity) {
        // Fifty 20 ms steps make one simulated second; computeScroll drives the drawer's settle
        // animation that drawing would otherwise drive.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
        return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Pops the next recorded start and fails if it is another component; the intent is returned so
     * callers can check its extras.
     */
    static Intent nextStarted(MainActivity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Pops the next recorded start and requires a view intent with exactly this data string.
     */
    static Intent nextView(MainActivity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        return intent;
    }

    @Test
    public void homeButtonsLeadWhereTheCodeSays() {
        // One contact and no messages on the device is the case the Contacts-row check below
        // depends on.
        DeviceData.contact("Ann", "+15550001");
        MainActivity activity = launchHome();
        MainFragment home = home(activity);
        home.viewModel.repository.backupDao.insertBackupDetails(backup());

        home.primaryButtons.btnBackup.performClick();
        assertScreen(activity, R.id.selectionFragment, "close", activity.getString(R.string.setup_backup));
        // A device with a contact and no messages keeps the Contacts row open.
        SetupFragmentOne one = (SetupFragmentOne) ((SelectionFragment) FirstRunTest.shownFragment(activity)).pagerAdapter.getItem(0);
        // The checkbox state follows the loaded counts, so both must have arrived before it is
        // read.
        DeviceData.waitFor(() -> activity.viewModel.repository.contactCount.getValue() != null
                && activity.viewModel.repository.smsCount.getValue() != null);
        assertTrue(one.binding.checkBoxContacts.isEnabled());
        home = goHome(activity);
        home.primaryButtons.txtViewAll.performClick();
        assertScreen(activity, R.id.myBackupsFragment, "close", activity.getString(R.string.my_backups));
        home = goHome(activity);
        home.primaryButtons.btnSchedule.performClick();
        assertScreen(activity, R.id.setupFragmentThree, "close", activity.getString(R.string.manage_schedule));
        home = goHome(activity);
        // Sync now opens the second setup step and clears PREF_SETUP_BACKUP, so the flag is set
        // true first to see it change.
        PreferenceHelper.putBoolean("PREF_SETUP_BACKUP", true);
        home.primaryButtons.btnSyncNow.performClick();
        assertEquals(R.id.setupFragmentTwo, activity.navController.getCurrentDestination().getId());
        assertFalse(PreferenceHelper.getBoolean("PREF_SETUP_BACKUP"));
        home = goHome(activity);

        home.primaryButtons.txtRestore.performClick();
        // Restore hands the saved row's path and date text to the restore screen as extras.
        Intent restore = nextStarted(activity, RestoreActivity.class);
        assertEquals("/sdcard/SMSBackup/backup.zip", restore.getStringExtra("restore_path"));
        assertEquals("Date: 12-Jan-2025", restore.getStringExtra("backup_date"));

        // Without premium Explore offers the upsell, whose button opens the premium screen.
        home.primaryButtons.btnExplore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick();
        nextStarted(activity, PremiumActivity.class);
        // is_ads_disabled counts as premium here; with PREF_BACKUP_PATH stored, Explore opens the
        // detail screen with that path instead of the upsell.
        PreferenceHelper.putBoolean("is_ads_disabled", true);
        PreferenceHelper.putString("PREF_BACKUP_PATH", "/sdcard/SMSBackup/backup.zip");
        home.primaryButtons.btnExplore.performClick();
        assertEquals("/sdcard/SMSBackup/backup.zip",
                nextStarted(activity, BackupDetailActivity.class).getStringExtra("backupPath"));

        home.secondaryButtons.txtPrivacy.performClick();
        nextView(activity, PRIVACY);
    }

    @Test
    public void drawerItemsAndTopMenuLeadWhereTheCodeSays() {
        MainActivity activity = launchHome();
        // Kept so the started-activity queue can be read after many clicks.
        ShadowActivity shadow = shadowOf(activity);

        // On home the nav icon opens the drawer.
        activity.binding.navIcon.performClick();
        assertTrue(drawerOpen(activity));
        activity.findViewById(R.id.layout_setting).performClick();
        assertScreen(activity, R.id.settingsFragment, "back", activity.getString(R.string.settings));
        // Picking a drawer row also closes the drawer.
        assertFalse(drawerOpen(activity));
        goHome(activity);
        activity.findViewById(R.id.layout_backup_now).performClick();
        // With no backup saved yet, Backup now goes straight to the selection screen.
        assertEquals(R.id.selectionFragment, activity.navController.getCurrentDestination().getId());
        // Drawer rows work from any screen, here from the selection screen.
        activity.findViewById(R.id.layout_my_backups).performClick();
        assertScreen(activity, R.id.myBackupsFragment, "close", activity.getString(R.string.my_backups));
        // The close icon leads home.
        activity.binding.navIcon.performClick();
        assertScreen(activity, R.id.mainFragment, "home", activity.getString(R.string.app_name));
        // With a backup saved the same row offers the quick backup.
        home(activity).viewModel.repository.backupDao.insertBackupDetails(backup());
        activity.findViewById(R.id.layout_backup_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quick_backup_now).performClick();
        nextStarted(activity, QuickBackupActivity.class);

        activity.findViewById(R.id.layout_data_delete).performClick();
        // The data deletion row opens a request page in the browser.
        nextView(activity, "https://request.vendor.example/?app=SMSBackup&oa=0");
        activity.findViewById(R.id.layout_privacy).performClick();
        nextView(activity, PRIVACY);
        activity.findViewById(R.id.layout_live_backup).performClick();
        nextStarted(activity, LiveBackupActivity.class);
        activity.findViewById(R.id.layout_remove_ads).performClick();
        nextStarted(activity, PremiumActivity.class);
        activity.binding.btnAdFree.performClick();
        nextStarted(activity, PremiumActivity.class);
        // Once current_sku names a lifetime purchase, Remove ads only shows a toast, and the null
        // check proves nothing was started.
        PreferenceHelper.putString("current_sku", "ia_lifetime");
        activity.findViewById(R.id.layout_remove_ads).performClick();
        assertEquals(activity.getString(R.string.already_premium), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.layout_transfer).performClick();
        // Transfer only shows a toast; its text is not checked.
        assertNotNull(ShadowToast.getLatestToast());

        activity.findViewById(R.id.layout_restore).performClick();
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The restore chooser offers exactly two choices.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        chooser.dismiss();

        activity.findViewById(R.id.layout_contactUs).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.et_email_message)).setText("Please add a dark theme");
        contact.findViewById(R.id.btn_send_email).performClick();
        // The contact dialog sends a SENDTO intent with a bare mailto: address and the typed
        // message as EXTRA_TEXT.
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Please add a dark theme", mail.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.layout_share).performClick();
        // Share starts a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Built from the package name; the share text must end with it and the high rating must
        // open it.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        activity.findViewById(R.id.layout_more_apps).performClick();
        nextView(activity, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");

        // Rate us: a low rating asks for a comment, a high one opens the store page.
        activity.findViewById(R.id.layout_rate_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ScaleRatingBar stars = rate.findViewById(R.id.simpleRatingBar);
        EditText comment = rate.findViewById(R.id.etComment);
        // A rating of 2 reveals the comment box; submitting it empty sets an error and leaves the
        // dialog showing.
        stars.setRating(2);
        assertEquals(View.VISIBLE, comment.getVisibility());
        rate.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(comment.getError());
        assertTrue(rate.isShowing());
        stars.setRating(5);
        // A store app on the device takes the store link.
        DeviceData.storeApp();
        rate.findViewById(R.id.btnSubmit).performClick();
        // This start is recorded on the application rather than the activity, so the application's
        // shadow is read.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());
    }

    @Test
    public void permissionRequestCode7GoesOnWhenGrantedAndLeadsToSettingsWhenRefused() {
        MainActivity activity = launchHome();
        MainFragment home = home(activity);
        String[] permissions = PreferenceHelper.permissions;
        // The drawer's backup row asks first, then goes on once the permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        // The row first shows an explanation dialog, and its positive button sends the request.
        activity.findViewById(R.id.layout_backup_now).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the request be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        DeviceData.grant(request.requestedPermissions);
        // An all-zero result means every permission was granted, and the activity then continues
        // to the selection screen.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(R.id.selectionFragment, activity.navController.getCurrentDestination().getId());
        home = goHome(activity);

        // Refused for good on home: the dialog sends the user to the app's settings.
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is passed straight to the home fragment with the same request code 7.
        home.onRequestPermissionsResult(7, permissions, denied);
        android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent points at this app through a package: URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        // Granted: the app starts again from the launcher.
        home.onRequestPermissionsResult(7, permissions, new int[permissions.length]);
        nextStarted(activity, LaunchActivity.class);
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        MainActivity activity = launchHome();
        // While the app is the default SMS app the dialog warns to hand that role back.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(activity.getPackageName());
        // Back on home opens the exit dialog instead of finishing.
        activity.onBackPressed();
        Dialog exit = activity.exitDialog.dialog;
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.tv_caution).getVisibility());
        // No closes the dialog and the activity keeps running.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Yes finishes the activity and sets the dialog field back to null.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
        assertNull(activity.exitDialog.dialog);
    }

    @Test
    public void backLeavesEachScreenTheWayItsCodeSays() {
        MainActivity activity = launchHome();
        String appName = activity.getString(R.string.app_name);
        home(activity).primaryButtons.btnBackup.performClick();
        FirstRunTest.shownFragment(activity);
        // The selection screen steps back a page at a time, and leaves from its first page.
        SelectionFragment.currentPage = 1;
        activity.onBackPressed();
        assertEquals(0, SelectionFragment.currentPage);
        assertEquals(R.id.selectionFragment, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();
        assertScreen(activity, R.id.mainFragment, "home", appName);

        activity.findViewById(R.id.layout_setting).performClick();
        FirstRunTest.shownFragment(activity);
        // On settings the nav icon leads home.
        activity.binding.navIcon.performClick();
        assertScreen(activity, R.id.mainFragment, "home", appName);
        activity.findViewById(R.id.layout_my_backups).performClick();
        FirstRunTest.shownFragment(activity);
        // Back from My backups also returns home.
        activity.onBackPressed();
        assertScreen(activity, R.id.mainFragment, "home", appName);

        // An open drawer only closes.
        activity.binding.navIcon.performClick();
        assertTrue(drawerOpen(activity));
        // With the drawer open, back closes it and never brings up the exit dialog.
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));
        assertFalse(activity.exitDialog.dialog.isShowing());
    }
}
