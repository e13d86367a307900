/*
 * Checks live backup with another package as the default SMS app and the notification listener
 * marked enabled in secure settings. The first test starts the listener from home, builds it with
 * Robolectric, posts notifications to it and checks that only the SMS app's message is queued in
 * the repository's smsDao. It then launches again and checks that the queue goes into a single
 * LiveSMSBackup.zip row and is emptied; the first launch builds the zip from the SMS provider, the
 * next one appends to it. The second test drives LiveBackupActivity: asking for notification
 * access, then starting and stopping the service.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.receiver.NetworkChangeReceiver;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.service.MyNotificationListenerService;
import com.calverel.smsrecovery.views.activities.LiveBackupActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.fragments.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.time.Duration;
import java.util.List;

import utils.PreferenceHelper;

/** Live backup: the notification listener queues new messages, the next launch adds them to the live zip. */
@RunWith(RobolectricTestRunner.class)
public class LiveBackupTest {
    /**
     * Made the default SMS app in setup; only notifications posted under this package name are
     * queued.
     */
    private static final String SMS_APP = "com.example.messaging";

    @Before
    public void device() {
        Context app = DeviceData.install();
        DeviceData.sms("inbox", "+15550001", "hello there", 1_000L);
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
        // isSetupInProgress is static, so each test sets it explicitly before launching.
        MainFragment.isSetupInProgress = false;
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        // Listing the listener's flattened component name in enabled_notification_listeners is
        // what counts as granted notification access here.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MyNotificationListenerService.class).flattenToString());
    }

    @Test
    public void postedSmsGoesIntoTheLiveZipAtTheNextLaunch() {
        MainActivity activity = FirstRunTest.launch().get();
        MainFragment home = (MainFragment) FirstRunTest.shownFragment(activity);
        // With access granted the click starts the service directly and the access warning stays
        // hidden.
        home.binding.btnStartServiceAlt.performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyNotificationListenerService.class.getName(), started.getComponent().getClassName());
        assertEquals(View.GONE, home.binding.serviceWarning.getVisibility());

        // Robolectric only records the start, so the service is built from that same intent and
        // created by hand.
        MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class, started).create().get();
        // Creating the service registers a NetworkChangeReceiver for Wi-Fi state changes;
        // destroying it at the end removes it.
        assertTrue(hasNetworkReceiver());
        BackupRestoreRepository repository = service.repository;
        // Posted under another package, so it is not queued; the wait below expects exactly one
        // queued row.
        service.onNotificationPosted(posted("com.example.chat", "Bob", "not a text message", 5_000L));
        // The SMS app stores the message and posts its notification.
        DeviceData.sms("inbox", "+15550009", "on my way", 6_000L);
        service.onNotificationPosted(posted(SMS_APP, "+15550009", "on my way", 6_000L));
        DeviceData.waitFor(() -> repository.smsDao.getAll().size() == 1);
        assertEquals("on my way", repository.smsDao.getAll().get(0).getBody());
        // The service's notification shows the queued count, here 1, followed by newMessagesText.
        DeviceData.waitFor(() -> shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> ("1" + repository.newMessagesText).equals(n.extras.getString(Notification.EXTRA_TEXT))));

        // No live zip yet: the next launch makes it from the SMS provider.
        MainActivity second = FirstRunTest.launch().get();
        // Two messages: the one added in setup and the one stored by the SMS app.
        String json = liveZipJson(repository, 2);
        assertTrue(json, json.contains("hello there") && json.contains("on my way"));
        // Messages written into the zip are removed from the queue.
        assertTrue(repository.smsDao.getAll().isEmpty());
        // Launching leaves the listener component enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, second.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(second, MyNotificationListenerService.class)));

        // With the zip there, the launch after that appends the queued message to it.
        service.onNotificationPosted(posted(SMS_APP, "+15550010", "running late", 7_000L));
        DeviceData.waitFor(() -> repository.smsDao.getAll().size() == 1);
        // The controller is not needed; the launch alone appends the queued message.
        FirstRunTest.launch();
        json = liveZipJson(repository, 3);
        assertTrue(json, json.contains("hello there") && json.contains("running late"));
        assertTrue(repository.smsDao.getAll().isEmpty());
        service.onDestroy();
        assertFalse(hasNetworkReceiver());
    }

    @Test
    public void liveBackupScreenAsksForAccessThenStartsAndStopsTheService() {
        // An empty listener list means no notification access for this test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        MainActivity home = FirstRunTest.launch().get();
        home.findViewById(R.id.layout_live_backup).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivityController<LiveBackupActivity> controller = Robolectric.buildActivity(LiveBackupActivity.class, opened).setup();
        LiveBackupActivity activity = controller.get();
        // The start button stays hidden until access is granted.
        assertEquals(View.GONE, activity.binding.btnStartService.getVisibility());
        activity.binding.btnGrantPermission.performClick();
        // The access dialog's allow button opens the system's notification listener settings.
        activity.alertDialog.findViewById(R.id.btn_allow).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(activity, MyNotificationListenerService.class).flattenToString());
        // Pausing and resuming makes the screen check access again and show the start button.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.binding.btnStartService.getVisibility());
        activity.binding.btnStartService.performClick();
        assertEquals(MyNotificationListenerService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.binding.serviceRunningView.getVisibility());
        Dialog taking = ShadowDialog.getLatestDialog();
        assertTrue(taking.isShowing());
        // The taking-backup dialog closes itself after five simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(taking.isShowing());

        activity.binding.btnStopService.performClick();
        assertEquals(MyNotificationListenerService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.binding.btnStartService.getVisibility());
        // Later starts skip the taking-backup dialog.
        activity.binding.btnStartService.performClick();
        // Still the same dialog object, so the second start created no new one.
        assertTrue(ShadowDialog.getLatestDialog() == taking);
    }

    static StatusBarNotification posted(String pkg, String title, String text, long when) {
        Context app = RuntimeEnvironment.getApplication();
        // Only title and text are set; the listener reads these, with the package, to decide and
        // store the message.
        Notification notification = new Notification.Builder(app, "sms")
                .setContentTitle(title).setContentText(text).build();
        // when becomes the notification's post time; the other arguments are fixed and unused by
        // the checks.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, when);
    }

    static boolean hasNetworkReceiver() {
        // Looks through the receivers registered for the Wi-Fi state action for one of the app's
        // NetworkChangeReceiver.
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)).stream()
                .anyMatch(receiver -> receiver instanceof NetworkChangeReceiver);
    }

    /** Waits for the live zip's row after the given message count, one row only, and reads the zip. */
    static String liveZipJson(BackupRestoreRepository repository, int smsCount) {
        DeviceData.waitFor(() -> {
            List<BackupDetails> rows = repository.backupDao.getAllBackups();
            // The count is stored as a string, hence String.valueOf; requiring a single row shows
            // each launch updates the same live row instead of adding one.
            return rows.size() == 1 && String.valueOf(smsCount).equals(rows.get(0).getBackupSmsCount());
        });
        BackupDetails row = repository.backupDao.getAllBackups().get(0);
        // The row must point at the live zip, and that file must exist on disk.
        assertTrue(row.getBackupPath(), row.getBackupPath().endsWith("/LiveSMSBackup.zip"));
        assertTrue(new File(row.getBackupPath()).exists());
        // The zip holds one entry, returned as its JSON text.
        return BackupCreationTest.readOnlyEntry(row.getBackupPath());
    }
}
