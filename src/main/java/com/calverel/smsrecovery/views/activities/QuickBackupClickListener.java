/*
 * One listener class serves two buttons of the quick backup screen, chosen by mode. The finish
 * path passes the placement name backup_complete_i and two flags to the ad manager.
 */
package com.calverel.smsrecovery.views.activities;

import android.view.View;

import ads.manager.MediationAdManager;

/**
 * Click handler of the quick backup screen: mode 0 is the back arrow, any other mode the finish
 * button, which shows the interstitial loaded in onCreate before closing.
 */
public final class QuickBackupClickListener implements View.OnClickListener {
    public final int mode;
    public final QuickBackupActivity activity;

    public QuickBackupClickListener(QuickBackupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                MediationAdManager.getInstance().showInterstitial(activity, "backup_complete_i", true, false);
                // finish is called straight after showInterstitial, in the same click.
                activity.finish();
        }
    }
}
