/*
 * Runnable that carries out one of several launch steps on LaunchActivity, chosen by mode. Modes
 * 0, 3 and the default call goToMainActivity with a label naming the caller. Mode 1 refreshes the
 * SMS backup file data through the activity's repository when one is set. Mode 2 initializes
 * MobileAds and logs once initialization completes.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;

import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.google.android.gms.ads.MobileAds;

public final class LaunchTask implements Runnable {
    public final int mode;

    public final LaunchActivity activity;

    public LaunchTask(LaunchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.goToMainActivity("waitForOpenAdThread: run");
                return;
            }
            case 1: {
                BackupRestoreRepository backupRestoreRepository = this.activity.repository;
                // The repository field may still be null when this runs, and in that case mode 1
                // does nothing.
                if (backupRestoreRepository != null) {
                    backupRestoreRepository.updateSmsBackupFileData();
                    return;
                }
                return;
            }
            case 2: {
                MobileAds.initialize(this.activity, initializationStatus -> Log.d("AppOpenManager", "MobileAds: initialized"));
                return;
            }
            case 3: {
                Log.d("AppOpenManager", "onChanged: Handler 2");
                this.activity.goToMainActivity("onChanged: Handler 2");
                return;
            }
            default: {
                Log.d("AppOpenManager", "onChanged: Handler 3");
                this.activity.goToMainActivity("onChanged: Handler 3");
            }
        }
    }
}
