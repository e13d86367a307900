/*
 * Handles clicks for several screens from one class: the branch fixed at construction decides
 * which type target is cast to and what the click does. Branches 0 to 2 copy a select-all checkbox
 * onto the list adapter of the call log, contact or message screen. Branch 3 starts the Google
 * Drive restore, and branch 4 closes the settings sign-out dialog. Any other value dismisses
 * target as an AlertDialog. Branch and target must match, because a mismatched pair fails with a
 * ClassCastException on the first click.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import analytics.Analytics;
import com.calverel.smsrecovery.model.CallLog;
import com.calverel.smsrecovery.model.Sms;
import app.databinding.ContactSearchBindingBase;

// Click listener shared by several screens; the branch selects the target and the action.
public final class DispatchingClickListener implements View.OnClickListener {
    public final int branch;
    /**
     * It is typed as Object so that one listener class can serve every screen, and branch decides
     * its real type.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0: {
                // "Select all" checkbox of the call log list
                CallLogsFragment callLogsFragment = (CallLogsFragment) target;
                // A CheckBox toggles itself before it calls its click listener, so checked here
                // means the user has just asked to select everything.
                if (callLogsFragment.binding.selectAllCheckBox.isChecked()) {
                    if (callLogsFragment.adapter != null) {
                        callLogsFragment.adapter.selectAll();
                    }
                } else {
                    if (callLogsFragment.adapter != null) {
                        // Deselecting walks every adapter position and clears each item's flag,
                        // then one range notification redraws all rows. With an empty adapter the
                        // loop does nothing and the range has size 0.
                        for (int i = 0; i < callLogsFragment.adapter.getItemCount(); i++) {
                            ((CallLog) callLogsFragment.adapter.getItem(i)).setSelected(false);
                        }
                        callLogsFragment.adapter.notifyItemRangeChanged(0, callLogsFragment.adapter.getItemCount());
                    }
                }
                break;
            }
            case 1: {
                // "Select all" checkbox of the contact list
                ContactsBackupFragment contactsBackupFragment = (ContactsBackupFragment) target;
                ContactSearchBindingBase binding = contactsBackupFragment.binding;
                if (binding == null) {
                    // If the contact screen's binding is not set yet, reading it throws before any
                    // adapter changes.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding.selectAllCheckBox.isChecked()) {
                    if (contactsBackupFragment.contactsAdapter != null) {
                        contactsBackupFragment.contactsAdapter.selectAll();
                    }
                } else {
                    if (contactsBackupFragment.contactsAdapter != null) {
                        // Contacts deselect through the adapter's own method, while the call log
                        // and message branches loop over the items here.
                        contactsBackupFragment.contactsAdapter.deselectAll();
                    }
                }
                break;
            }
            case 2: {
                // "Select all" checkbox of the message list
                MessagesFragment messagesFragment = (MessagesFragment) target;
                if (messagesFragment.binding.selectAllCheckBox.isChecked()) {
                    if (messagesFragment.adapter != null) {
                        messagesFragment.adapter.selectAll();
                    }
                } else {
                    if (messagesFragment.adapter != null) {
                        for (int i = 0; i < messagesFragment.adapter.getItemCount(); i++) {
                            ((Sms) messagesFragment.adapter.getItem(i)).setSelected(false);
                        }
                        messagesFragment.adapter.notifyItemRangeChanged(0, messagesFragment.adapter.getItemCount());
                    }
                }
                break;
            }
            case 3: {
                // Google sign-in button
                GDriveBackupListFragment gDriveBackupListFragment = (GDriveBackupListFragment) target;
                // The event is logged before the restore starts, so it is recorded even if
                // restoreFromGoogleDrive throws.
                Analytics.getInstance().logEvent("GoogleSigninClicked", "GDriveBackupListFragment_GoogleSignClicked");
                gDriveBackupListFragment.restoreFromGoogleDrive();
                break;
            }
            case 4: {
                // "No" button of the sign-out dialog
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Analytics.getInstance().logEvent("SettingsFragment", "setting_gdrive_signout_dlg_no");
                settingsFragment.signOutDialog.dismiss();
                break;
            }
            // Every branch value above 4 lands here, and so does every negative value.
            default: {
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                break;
            }
        }
    }
}
