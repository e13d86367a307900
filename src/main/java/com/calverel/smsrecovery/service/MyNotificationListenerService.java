/*
 * Turns SMS notifications into stored messages. onCreate injects the repository and registers the
 * receiver. onNotificationPosted keeps only notifications from the default SMS app, builds an Sms
 * from the title, text and post time, and hands the database insert to a single-thread executor.
 * onDestroy unregisters the receiver. The receiver's registered flag is the shared state that
 * stops onDestroy from unregistering twice.
 */
package com.calverel.smsrecovery.service;

import android.app.Notification;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Sms;
import com.calverel.smsrecovery.receiver.NetworkChangeReceiver;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import util.NotificationHelper;

/**
 * Live backup: when the SMS app posts a notification, its sender and text are queued in
 * recent_sms; LaunchTask later appends the queue to the live backup zip. While the service
 * lives, it keeps NetworkChangeReceiver registered for Wi-Fi state changes.
 */
public class MyNotificationListenerService extends NotificationListenerService {

    public static final String TAG = "NotificationListener";

    @Inject
    public BackupRestoreRepository repository;

    /**
     * There is one worker thread, so inserts and the count read that follows each one run in
     * posting order and off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so repository is set before any notification
        // callback can use it.
        AndroidInjection.inject(this);
        super.onCreate();
        ContextCompat.registerReceiver(this, networkChangeReceiver,
                new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        networkChangeReceiver.setRegistered(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call.
        if (networkChangeReceiver.getRegistered()) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver.setRegistered(false);
        }
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            String smsPackage = Telephony.Sms.getDefaultSmsPackage(this);
            // The default SMS package is looked up on every notification and can be null.
            // Notifications from any other app, including other messaging apps, are ignored.
            if (sbn == null || smsPackage == null || !smsPackage.equals(sbn.getPackageName())) {
                return;
            }
            Bundle extras = sbn.getNotification().extras;
            if (extras == null) {
                return;
            }
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (title == null || text == null) {
                return;
            }
            Sms sms = new Sms();
            // The post time in milliseconds serves as id, date and sent date, so two notifications
            // posted in the same millisecond get the same id.
            sms.setId(sbn.getPostTime());
            sms.setAddress(title.toString());
            sms.setBody(text.toString());
            sms.setDate(String.valueOf(sbn.getPostTime()));
            sms.setDateSend(String.valueOf(sbn.getPostTime()));
            // type and read are fixed for every queued message, in the same string form that
            // readMessages takes from the type and read columns.
            sms.setType("1");
            sms.setRead("0");
            executor.execute(() -> {
                repository.smsDao.insert(sms);
                NotificationHelper.getInstance().showNotification(getString(R.string.app_name),
                        repository.smsDao.getAll().size() + repository.newMessagesText);
            });
            Log.d(TAG, "onNotificationPosted: message from " + title + " queued");
        } catch (Exception e) {
            // Only failures before the hand-off are caught here. An exception thrown inside the
            // executor task does not reach this block.
            Log.e(TAG, "onNotificationPosted: " + e.getMessage(), e);
        }
    }
}
