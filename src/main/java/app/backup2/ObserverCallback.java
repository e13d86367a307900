/*
 * One Observer class serves two different targets, chosen by kind: 0 for a BackupViewModel
 * receiving a list of backups, and any other value for a LaunchActivity receiving a Boolean. The
 * target is stored as Object and cast inside onChanged, so a kind that doesn't match the target's
 * type throws ClassCastException. For the launch screen, the Boolean and the remote-config and
 * ad-manager state together decide one of four outcomes. These are: show a ready app-open ad, wait
 * for one with a timeout, or run a LaunchTask after a fixed delay.
 */
package app.backup2;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.LaunchTask;

import appopen.AppOpenManager;
import utils.PreferenceHelper;

import java.util.List;

public final class ObserverCallback implements Observer {
    /**
     * Selects the onChanged branch; the value must match the type of target.
     */
    public final int kind;
    public final Object target;

    public ObserverCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int mode = kind;
        Object payload = this.target;
        switch (mode) {
            case 0:
                BackupViewModel backupViewModel = (BackupViewModel) payload;
                List<?> backups = (List) value;
                if (backups != null && backups.size() > 0) {
                    BackupDetails latestBackup = (BackupDetails) backups.get(backups.size() - 1);
                }
                break;
            default:
                LaunchActivity activity = (LaunchActivity) payload;
                Boolean isAdFree = (Boolean) value;
                Log.d("AppOpenManager", "onChanged: before...isRemoteFetched=" + BaseApplication.isRemoteFetched);
                // A change that arrives before remote config is fetched, or while an ad is
                // showing, is dropped rather than queued.
                if (BaseApplication.isRemoteFetched && !AppOpenManager.isShowingAd) {
                    Log.d("AppOpenManager", "onChanged: after...isRemoteFetched=true");
                    // Auto-unboxing means a null value throws NullPointerException here.
                    if (isAdFree) {
                        if (AppOpenManager.getInstance().isAdAvailable() && !PreferenceHelper.getBoolean("is_ads_disabled")) {
                            Log.d("AppOpenManager", "onChanged: inside...showAdIfAvailable");
                            AppOpenManager.getInstance().showAdIfAvailable(activity);
                        } else if (RemoteConfigValues.getInstance().isSmsOpenAdSplash() && !PreferenceHelper.getBoolean("is_ads_disabled")) {
                            Log.d("AppOpenManager", "onChanged: inside...fetchAd");
                            AppOpenManager.getInstance().openAdResponse = activity;
                            activity.handler = new Handler();
                            Handler handler = activity.handler;
                            Runnable timeoutRunnable = activity.timeoutRunnable;
                            long delay = RemoteConfigValues.getInstance().getSmsOpenAdWitDuration();
                            handler.postDelayed(timeoutRunnable, delay);
                        } else {
                            // Neither an ad nor the splash setting applies, so LaunchTask kind 3
                            // runs after one second.
                            Handler delayHandler = new Handler();
                            LaunchTask newRunnable = new LaunchTask(activity, 3);
                            delayHandler.postDelayed(newRunnable, 1000L);
                        }
                    } else {
                        // The false case skips ads entirely and runs LaunchTask kind 4 after three
                        // seconds.
                        Handler delayHandler = new Handler();
                        LaunchTask newRunnable = new LaunchTask(activity, 4);
                        delayHandler.postDelayed(newRunnable, 3000L);
                    }
                }
        }
    }
}
