/*
 * Click handler for buttons on MainFragment's dialogs, chosen by kind. Kind 0 closes the subscribe
 * dialog, kind 1 closes the recovery-service dialog, and any other kind accepts it and opens
 * LiveBackupActivity. Each path logs an analytics event and dismisses the dialog it holds.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import com.calverel.smsrecovery.views.activities.LiveBackupActivity;
import com.safedk.android.utils.Logger;

import utils.PreferenceHelper;

public final class MainFragmentDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final MainFragment fragment;
    public final Dialog dialog;

    public MainFragmentDialogClickListener(MainFragment mainFragment, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                Analytics.getInstance().logEvent("MainFragment", "home_explore_subscribe_close");
                dialog.dismiss();
                return;
            case 1:
                Analytics.getInstance().logEvent("MainFragment", "home_service_dlg_close");
                // Both the close and accept paths set this flag, which MainFragmentClickListener
                // checks so the service dialog is not offered again.
                PreferenceHelper.putBoolean("showed_recovery_service_dialog", true);
                dialog.dismiss();
                return;
            default:
                Analytics.getInstance().logEvent("MainFragment", "home_service_dlg_ok");
                dialog.dismiss();
                PreferenceHelper.putBoolean("showed_recovery_service_dialog", true);
                MainFragment mainFragment = this.fragment;
                // requireActivity throws if the fragment is no longer attached. The activity
                // serves only as the intent's context, and the start goes through the fragment.
                FragmentActivity activity = mainFragment.requireActivity();
                safeStartActivity(mainFragment, new Intent(activity, LiveBackupActivity.class));
                return;
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
