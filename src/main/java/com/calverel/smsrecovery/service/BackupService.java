/*
 * Starts a backup off the main thread each time the service is started. onStartCommand hands a
 * BackupTask built from the injected repository to a new single-thread executor and returns at
 * once. Binding is not supported.
 */
package com.calverel.smsrecovery.service;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.BackupTask;

import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.android.DaggerService;

/**
 * Runs a backup with the saved settings when the scheduled alarm fires (AlarmManagerReceiver).
 */
public class BackupService extends DaggerService {

    public static final String TAG = "BackupService";

    @Inject
    public BackupRestoreRepository repository;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: scheduled backup");
        try {
            // Same task the quick backup runs: a backup of the contents chosen in settings.
            Executors.newSingleThreadExecutor().execute(new BackupTask(repository, false, 0));
        } catch (Exception e) {
            Log.e(TAG, "onStartCommand: " + e.getMessage(), e);
        }
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
