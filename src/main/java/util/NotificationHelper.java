/*
 * A lazily created singleton over NotificationManager, built from the application context so it
 * outlives any activity. The constructor registers the channel once on Android 8 and later.
 * showNotification posts dismissable messages under increasing ids starting at 2. showProgress
 * reuses id 1, so each call replaces the same ongoing notification.
 */
package util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;

import utils.PreferenceHelper;

/**
 * Posts the app's notifications on one channel: messages, each under its own id, and a single
 * progress notification that later calls update. Nothing is posted while the user has turned
 * notifications off in settings ("disable_notifications").
 */
public final class NotificationHelper {

    private static final String CHANNEL_ID = "backup_restore_channel";
    private static final int PROGRESS_ID = 1;

    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Starts above PROGRESS_ID so a message never replaces the progress notification. Each message
     * takes a fresh id, so messages pile up instead of replacing one another.
     */
    private int nextId = PROGRESS_ID + 1;

    private NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * BaseApplication.appContext must be set before the first call, since the instance keeps
     * whatever context it finds then.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(BaseApplication.appContext);
        }
        return instance;
    }

    public void showNotification(String title, String text) {
        if (PreferenceHelper.getBoolean("disable_notifications")) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        notificationManager.notify(nextId++, builder.build());
    }

    /**
     * A negative max removes the progress notification; a max of 0 shows it without a known
     * amount of work.
     */
    public void showProgress(int max, int progress, String title, String text) {
        // Checked before the preference, so the progress notification is still removed after the
        // user turns notifications off.
        if (max < 0) {
            notificationManager.cancel(PROGRESS_ID);
            return;
        }
        if (PreferenceHelper.getBoolean("disable_notifications")) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(max, progress, max == 0);
        notificationManager.notify(PROGRESS_ID, builder.build());
    }
}
