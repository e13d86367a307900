package com.calverel.smsrecovery.views.activities;

import android.util.Log;

import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.google.android.gms.ads.MobileAds;

/**
 * Runs one launch step chosen by mode. Modes 0, 3 and default open MainActivity with a reason
 * string, mode 1 refreshes the SMS backup file data, and mode 2 initialises Mobile Ads.
 */
public final class LaunchTask implements Runnable {
    public final int mode;

    public final LaunchActivity activity;

    public LaunchTask(LaunchActivity launchActivity, int mode) {
        this.mode = mode;
        this.activity = launchActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int flag = LaunchActivity.DEFAULT_FLAG;
                this.activity.goToMainActivity("waitForOpenAdThread: run");
                return;
            }
            case 1: {
                // repository can still be null when this runs, and the refresh is skipped in that
                // case.
                BackupRestoreRepository backupRestoreRepository = this.activity.repository;
                if (backupRestoreRepository != null) {
                    backupRestoreRepository.updateSmsBackupFileData();
                    return;
                }
                return;
            }
            case 2: {
                final int flag = LaunchActivity.DEFAULT_FLAG;
                LaunchActivity launchActivity = this.activity;
                launchActivity.getClass();
                MobileAds.initialize(launchActivity, initializationStatus -> Log.d("AppOpenManager", "MobileAds: initialized"));
                return;
            }
            case 3: {
                final int flag = LaunchActivity.DEFAULT_FLAG;
                LaunchActivity launchActivity2 = this.activity;
                launchActivity2.getClass();
                // Modes 3 and default differ only in their log text, which shows which handler
                // triggered navigation.
                Log.d("AppOpenManager", "onChanged: Handler 2");
                launchActivity2.goToMainActivity("onChanged: Handler 2");
                return;
            }
            default: {
                final int flag = LaunchActivity.DEFAULT_FLAG;
                LaunchActivity launchActivity4 = this.activity;
                launchActivity4.getClass();
                Log.d("AppOpenManager", "onChanged: Handler 3");
                launchActivity4.goToMainActivity("onChanged: Handler 3");
            }
        }
    }
}
