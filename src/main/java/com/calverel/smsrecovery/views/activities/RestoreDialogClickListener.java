/*
 * Handles the buttons of RestoreActivity's reward dialog, chosen by mode. Mode 0 opens
 * PremiumActivity, 1 hands the click to showRewardAdDialog, and 2 just closes the dialog. Any
 * other mode closes it, shows a loading progress dialog and requests the restore_r rewarded ad.
 * Modes 0, 2 and the default dismiss activity.rewardDialog, so it must be set before they run.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.manager.MediationAdManager;
import analytics.Analytics;

import com.calverel.ez.recover.deleted.messages.R;
import com.safedk.android.utils.Logger;

public final class RestoreDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final RestoreActivity activity;

    public RestoreDialogClickListener(RestoreActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Analytics.getInstance().logEvent("RestoreActivity", "restore_rewarded_dlg_subscribe");
                activity.rewardDialog.dismiss();
                Intent intent = new Intent(activity, PremiumActivity.class);
                safedkStartActivity(activity, intent);
                break;
            case 1:
                Analytics.getInstance().logEvent("RestoreActivity", "restore_rewarded_watch_ad");
                activity.showRewardAdDialog(view);
                break;
            case 2:
                Analytics.getInstance().logEvent("RestoreActivity", "restore_rewarded_dlg_close");
                activity.rewardDialog.dismiss();
                break;
            default:
                Analytics.getInstance().logEvent("RestoreActivity", "restore_rewarded_dlg_watch_ad");
                activity.rewardDialog.dismiss();
                try {
                    // The progress dialog is shown only if it exists and the activity is still
                    // alive. A failure while showing it is logged, and the ad request below still
                    // goes ahead.
                    if (activity.progressDialog != null && !activity.isFinishing() &&
                            !activity.isDestroyed()) {
                        activity.progressDialog.setTitle(activity.getString(R.string.reward_ad));
                        activity.progressDialog.setMessage(activity.getString(R.string.loadinggg));
                        activity.progressDialog.setIndeterminate(true);
                        activity.progressDialog.setCancelable(false);
                        activity.progressDialog.show();
                    }
                } catch (Exception e) {
                    Log.e("RestoreActivity", "showRewardAdProgressDialog: " + e.getMessage());
                }

                // RestoreActivity is passed both as the context and as the third argument.
                MediationAdManager.getInstance()
                        .showRewardedAd(activity, "restore_r",
                                activity);
                break;
        }
    }
    /**
     * Starts the given activity after a debug log line; a null intent is skipped.
     */
    public static void safedkStartActivity(Context context, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if(intent == null)return;context.startActivity(intent);}}
