/*
 * Robolectric tests of the settings screen. Each test launches MainActivity through FirstRunTest,
 * opens Settings by clicking the drawer row, then drives switches, rows and the setup pager. Each
 * test checks both the views and the SettingsModel read back from the fragment's repository. Some
 * state outlives a test in the same JVM: AppCompat's registered activities, the default night
 * mode, and static fields of MainFragment, SettingsFragment and SetupFragmentOne. That state is
 * reset in setup or restored afterwards. Main-looper tasks that clicks post run only when a test
 * idles the looper, which is why many clicks are followed by idle() or idleFor().
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.SelectLanguageFragment;
import com.calverel.smsrecovery.views.fragments.SettingsFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Collections;

import utils.PreferenceHelper;

/** The settings screen, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards; the backup-location test
     * creates its zip file there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The process-wide default night mode seen before the test. It is put back in dayAgain because
     * the dark-theme test changes it and the value is static across tests.
     */
    private int nightMode;

    // Activities of earlier tests stay registered with AppCompat, which would recreate them too on
    // a night-mode change.
    private static void forgetActivities() throws Exception {
        // Reads the private static field by name, with a null receiver because it is static. If
        // the AppCompat on the classpath has no field of this name, getDeclaredField throws
        // NoSuchFieldException and every test fails in setup.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    public void device() throws Exception {
        // Runs before any activity of this test exists, so only leftovers of earlier tests are
        // dropped.
        forgetActivities();
        DeviceData.install();
        // These preferences are written before each test's own launch, so the activity it starts
        // reads these values.
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
        // Static fields keep their values between tests in one JVM, so each test starts from false
        // and page 0.
        MainFragment.isSetupInProgress = false;
        SettingsFragment.pageIndex = 0;
        nightMode = AppCompatDelegate.getDefaultNightMode();
    }

    @After
    public void dayAgain() {
        // Restores the mode even when a test fails midway, because @After runs either way.
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * The result of the first shownFragment call is dropped. The fragment shown after the click is
     * cast, so a click that does not bring up Settings fails here with ClassCastException. The
     * method is package-private and static, so other tests in the package can call it.
     */
    static SettingsFragment openSettings(MainActivity activity) {
        FirstRunTest.shownFragment(activity);
        activity.findViewById(R.id.layout_setting).performClick();
        return (SettingsFragment) FirstRunTest.shownFragment(activity);
    }

    /**
     * Reads what the repository holds rather than what the views show, so assertions on it prove
     * the value was stored.
     */
    static SettingsModel savedSettings(SettingsFragment settings) {
        return settings.settingsViewModel.repository.getSettings();
    }

    /**
     * isLightTheme is a boolean attribute, resolved with references followed. True gives nonzero
     * data, so a dark theme returns false.
     */
    private static boolean lightTheme(MainActivity activity) {
        TypedValue light = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        return light.data != 0;
    }

    @Test
    public void switchesSaveTheirSettingAndShowItAfterARestart() throws Exception {
        ActivityController<MainActivity> controller = FirstRunTest.launch();
        SettingsFragment settings = openSettings(controller.get());
        // The test starts light with the switch off, so the later checks prove the click changed
        // both.
        assertFalse(settings.binding.darkThemeSwitch.isChecked());
        assertTrue(lightTheme(controller.get()));

        settings.binding.darkThemeSwitch.performClick();
        // Runs the main-looper tasks due within 300 ms of fake time; the click's effects need
        // these tasks to run before they can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The repository holds the dark flag right after the click, before any restart.
        assertTrue(savedSettings(settings).isEnableDarkMode());
        // The new night mode recreates the screen, dark.
        settings = (SettingsFragment) FirstRunTest.shownFragment(controller.get());
        // The old fragment belonged to the activity from before the recreate, so the fragment now
        // shown is fetched again before its switch is read.
        assertTrue(settings.binding.darkThemeSwitch.isChecked());
        assertFalse(lightTheme(controller.get()));
        // The screen built again is whole: the drawer's rows, whose ids the settings screen shares, work.
        assertTrue(controller.get().findViewById(R.id.navigationView).findViewById(R.id.layout_privacy).hasOnClickListeners());

        // One click writes both the disable_notifications preference and the repository flag, and
        // both stores are checked.
        settings.binding.notificationSwitch.performClick();
        assertTrue(PreferenceHelper.getBoolean("disable_notifications"));
        assertTrue(savedSettings(settings).isDisableNotifications());

        // A restart: the old process's work ends, the new one starts in the default mode, then
        // the app's start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The old activities are forgotten and the mode is set to follow the system, as a new
        // process would start. Re-running the Application's onCreate must then read the saved dark
        // setting; the assertion after the launch checks this by expecting MODE_NIGHT_YES.
        forgetActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        controller = FirstRunTest.launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The relaunched activity is built dark from the start, not recreated into dark.
        assertFalse(lightTheme(controller.get()));
        SettingsFragment again = openSettings(controller.get());
        // Both switches are rebuilt from stored settings, not taken from the previous fragment.
        assertTrue(again.binding.darkThemeSwitch.isChecked());
        assertTrue(again.binding.notificationSwitch.isChecked());

        // Turning dark off sets MODE_NIGHT_NO rather than going back to following the system.
        again.binding.darkThemeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(savedSettings(again).isEnableDarkMode());
    }

    @Test
    public void pickedBackupLocationIsShownSavedAndKeptAfterLeaving() throws Exception {
        // The picker itself lists files only where the device lets the app read storage.
        DeviceData.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // An empty file is enough, because the picker is given only its path to mark.
        File zip = folder.newFile("backups.zip");
        MainActivity activity = FirstRunTest.launch().get();
        SettingsFragment settings = openSettings(activity);

        settings.binding.restoreLayout.performClick();
        // The restore row opens a FilePickerDialog, which is the latest dialog Robolectric
        // recorded. Marking the path and clicking the library's select button acts as a user's
        // pick.
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        picker.markFiles(Collections.singletonList(zip.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertEquals(zip.getPath(), settings.binding.backupLocationText.getText().toString());

        // Back leaves Settings for MainFragment, so the reopened screen is a new fragment that
        // must read the path back from the repository.
        activity.onBackPressed();
        assertTrue(FirstRunTest.shownFragment(activity) instanceof MainFragment);
        SettingsFragment again = openSettings(activity);
        assertEquals(zip.getPath(), again.binding.backupLocationText.getText().toString());
        // The path is checked in the repository too, not only in the text view.
        assertEquals(zip.getPath(), savedSettings(again).getBackupDefaultPath());
    }

    @Test
    public void setupPagesOpenInTurnAndAScheduleSavedThereStays() {
        // Makes the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = FirstRunTest.launch().get();
        SettingsFragment settings = openSettings(activity);
        // With no schedule saved, the status row reads the disable string.
        assertEquals(activity.getString(R.string.disable), settings.binding.scheduleStatusText.getText().toString());

        // Cleared so that the wait below ends only when this visit's page has loaded, not on a
        // value left by an earlier test.
        SetupFragmentOne.currentSettings = null;
        settings.binding.quickBackupLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the setup pages show, the settings list is hidden.
        assertEquals(View.GONE, settings.binding.settingsLayout.getVisibility());
        SetupFragmentOne one = (SetupFragmentOne) settings.pagerAdapter.getItem(0);
        // A positive height proves the pager was laid out, not only attached.
        assertTrue(settings.toolbarBinding.viewPager.getHeight() > 0);
        DeviceData.waitFor(() -> SetupFragmentOne.currentSettings != null);
        one.binding.layoutBackupContacts.performClick();
        // "1/2": Next leads on to the backup's location, where no backup is said to run.
        settings.toolbarBinding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Next, the current item is the second page, so the page is looked up by the current
        // item rather than by index 0.
        SetupFragmentTwo two = (SetupFragmentTwo) settings.pagerAdapter.getItem(settings.toolbarBinding.viewPager.getCurrentItem());
        assertEquals(View.GONE, two.binding.getRoot().findViewById(R.id.layout_backup).getVisibility());
        assertEquals(activity.getString(R.string.save), settings.toolbarBinding.nextButton.getText().toString());
        // Back closes the pages without saving and shows the list again.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, settings.binding.settingsLayout.getVisibility());

        settings.binding.scheduleLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.toolbarBinding.getRoot().getVisibility());
        // The schedule row fills the pager with SetupFragmentThree alone at index 0, and the child
        // fragment manager holds it in the pager's container.
        SetupFragmentThree three = (SetupFragmentThree) settings.pagerAdapter.getItem(0);
        assertEquals(three, settings.getChildFragmentManager().findFragmentById(R.id.selectionViewPager));
        DeviceData.waitFor(() -> three.settingsModel != null);
        // Picks a daily time of 9:15 on the page, after waiting until its settings have loaded.
        BackupCreationTest.pickDailyTime(three, 9, 15);
        // Next saves here: a toast appears, the list shows again, the pager is emptied to 0 pages
        // and the status changes to the enable string.
        settings.toolbarBinding.nextButton.performClick();
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.binding.settingsLayout.getVisibility());
        assertEquals(0, settings.pagerAdapter.getCount());
        assertEquals(activity.getString(R.string.enable), settings.binding.scheduleStatusText.getText().toString());

        // Quick backup opened again and left untouched changes no stored setting.
        settings.binding.notificationSwitch.performClick();
        // The notification switch is flipped first, so the untouched visit must leave both it and
        // the contacts choice as stored.
        settings.binding.quickBackupLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(savedSettings(settings).isBackupContacts());
        assertTrue(savedSettings(settings).isDisableNotifications());

        // Left and opened again, the schedule saved on the page stays.
        activity.onBackPressed();
        // The earlier back left Settings, so this is a new fragment that reads the schedule from
        // the repository.
        SettingsFragment again = openSettings(activity);
        assertTrue(savedSettings(again).isSchedulingEnabled());
        assertEquals(activity.getString(R.string.enable), again.binding.scheduleStatusText.getText().toString());
    }

    @Test
    public void resetOnTheSchedulePageLeavesNoScheduleAndTheRowOpensWholeAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = FirstRunTest.launch().get();
        SettingsFragment settings = openSettings(activity);
        settings.binding.scheduleLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetupFragmentThree three = (SetupFragmentThree) settings.pagerAdapter.getItem(0);
        DeviceData.waitFor(() -> three.settingsModel != null);
        // The time of 7:45 is stored as soon as it is picked; the assertion that follows shows the
        // schedule is saved before any Next.
        BackupCreationTest.pickDailyTime(three, 7, 45);
        assertTrue(savedSettings(settings).isSchedulingEnabled());

        // Reset leads to the wizard's last page; back in Settings nothing claims a schedule.
        three.binding.textViewReset.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the wizard's last page returns to Settings, and the shown fragment is fetched
        // again rather than reusing the old reference.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment again = (SettingsFragment) FirstRunTest.shownFragment(activity);
        assertFalse(savedSettings(again).isSchedulingEnabled());
        assertEquals(activity.getString(R.string.disable), again.binding.scheduleStatusText.getText().toString());

        again.binding.scheduleLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found in the pager's container and its view's parent is the pager itself, so
        // after the reset the row again shows an attached page.
        SetupFragmentThree shown = (SetupFragmentThree) again.pagerAdapter.getItem(0);
        assertEquals(shown, again.getChildFragmentManager().findFragmentById(R.id.selectionViewPager));
        assertEquals(again.toolbarBinding.viewPager, shown.getView().getParent());
    }

    @Test
    public void rowsOpenTheLanguageScreenAndTheirLinksAndBackLeaves() {
        MainActivity activity = FirstRunTest.launch().get();
        SettingsFragment settings = openSettings(activity);
        // Drains the activities started during launch, so each getNextStartedActivity below
        // returns the intent of the row just clicked; the intents are popped in order.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's own requests
        }

        settings.binding.privacyPolicyLayout.performClick();
        assertEquals("https://www.developer.example/policies/privacypolicy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Rate opens the store page only where something can show it.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // storeApp makes something able to handle the store link, so the rate row starts it; only
        // the Uri of the two intents is compared.
        DeviceData.storeApp();
        settings.binding.rateUsLayout.performClick();
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
        settings.binding.shareLayout.performClick();
        // The share row starts a chooser, so the shared intent is read from its EXTRA_INTENT; that
        // intent's text ends with the app's store link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        settings.binding.moreAppsLayout.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev"));

        // The language row opens SelectLanguageFragment, and back steps out one screen at a time,
        // first to Settings and then to MainFragment.
        settings.binding.languageLayout.performClick();
        assertTrue(FirstRunTest.shownFragment(activity) instanceof SelectLanguageFragment);
        activity.onBackPressed();
        assertTrue(FirstRunTest.shownFragment(activity) instanceof SettingsFragment);
        activity.onBackPressed();
        assertTrue(FirstRunTest.shownFragment(activity) instanceof MainFragment);
    }

    @Test
    public void signOutAsksFirstAndForgetsTheDriveAccount() {
        MainActivity activity = FirstRunTest.launch().get();
        SettingsFragment settings = openSettings(activity);
        // When not signed in, the row shows a toast and opens no dialog.
        settings.binding.signOutLayout.performClick();
        assertEquals(activity.getString(R.string.not_signin), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // As a Drive sign-in leaves it: the flag and the account in the settings row.
        PreferenceHelper.putBoolean("PREF_IS_SIGN_IN", true);
        // The saved model is changed and saved back through the view model. Settings is then
        // reopened so the fragment reads the signed-in state.
        SettingsModel signedIn = savedSettings(settings);
        signedIn.setBackupGoogleDrive(true);
        signedIn.setDriveEmailStr("ann@example_DOT_com");
        settings.settingsViewModel.saveSettings(signedIn);
        activity.onBackPressed();
        settings = openSettings(activity);

        settings.binding.signOutLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming finishes on the main looper. Afterwards the dialog is closed, the flag is
        // false, the email is empty and Drive backup is off.
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceHelper.getBoolean("PREF_IS_SIGN_IN"));
        assertEquals("", savedSettings(settings).getDriveEmailStr());
        assertFalse(savedSettings(settings).isBackupGoogleDrive());
    }
}
