/*
 * Runs the restore chosen on a confirmation dialog's button, and `mode` says how to read `target`
 * and `payload`. Mode 0 takes a MainActivity and a String[], mode 1 takes a MainActivity and a
 * File, and any other mode takes a BackupDetailFragment and a String[]. When a MainActivity is
 * reachable, the backup path goes to its changeDefaultSmsApp. Otherwise the fragment either asks
 * to become the default SMS app or restores the file directly. Each branch ends by dismissing the
 * dialog, and the two static helpers log a call and then start an activity for a result.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.fragments.BackupDetailFragment;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.Serializable;

public final class BackupRestoreClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the casts used in onClick, so the target and payload types must match the mode or a
     * ClassCastException is thrown.
     */
    public final int mode;
    public final Object target;
    public final Serializable payload;

    public BackupRestoreClickListener(Object target, Serializable payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                String[] paths = (String[]) this.payload;
                // Only the first path is used, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                activity.changeDefaultSmsApp(paths[0]);
                dialog.dismiss();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                File file = (File) this.payload;
                activity.changeDefaultSmsApp(file.getAbsolutePath());
                dialog.dismiss();
                return;
            }
            default: {
                BackupDetailFragment fragment = (BackupDetailFragment) this.target;
                String[] paths = (String[]) this.payload;
                // A fragment hosted by MainActivity hands the work to the activity, and the
                // fragment handles it itself only when it has no activity or a different one.
                if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).changeDefaultSmsApp(paths[0]);
                } else {
                    String path = paths[0];
                    try {
                        // Restoring messages requires this app to be the default SMS app
                        if (!fragment.getContext().getPackageName()
                                .equals(Telephony.Sms.getDefaultSmsPackage(fragment.getContext()))) {
                            // Request code 4 identifies the system prompt's result, and the
                            // restore does not run in this branch.
                            Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                            intent.putExtra("package", fragment.getContext().getPackageName());
                            if (fragment.getActivity() != null) {
                                safedkStartActivityForResult(fragment.getActivity(), intent, 4);
                            } else {
                                safedkStartActivityForResult(fragment, intent, 4);
                            }
                            // The user has to pick the backup again after accepting, because the
                            // chosen path is not kept.
                            utils.PreferenceHelper.showToast(fragment.getString(R.string.please_select_backup_again_to_restore));
                            // This runs right after the prompt is launched, before the user
                            // answers, so it stores the package that is still the default at that
                            // moment.
                            utils.PreferenceHelper.putString("Default Sms App", Telephony.Sms.getDefaultSmsPackage(fragment.getContext()));
                        } else {
                            // The app is already the default SMS app, so the restore runs at once
                            // from the chosen path.
                            fragment.viewModel.repository.restoreFromFile(path);
                        }
                    } catch (Exception e) {
                        utils.PreferenceHelper.showToast(fragment.getString(R.string.some_error_while_restoring));
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Logs the call and then starts the activity, doing nothing when the intent is null.
     */
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
