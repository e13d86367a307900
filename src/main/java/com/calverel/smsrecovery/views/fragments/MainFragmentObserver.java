/*
 * A single Observer class serves seven of MainFragment's LiveData feeds, and kind picks the feed.
 * Each onChanged casts the value to that feed's type and writes it into the primaryButtons or
 * secondaryButtons binding. Kinds 0 to 2 set text labels, kinds 3 and 4 build count texts, kind 5
 * picks which panel is visible and kind 6 binds the latest backup. The kind must match the feed it
 * observes, because a wrong pairing fails the cast with ClassCastException.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;

import java.util.List;

/**
 * The home screen's status observers. Kinds 0 to 2 receive the "new since the last backup" texts
 * of messages, call logs and contacts ("-1" when the permission is missing), kinds 3 and 4 the
 * message and call-log counts on the device, kind 5 the saved backups and kind 6 the latest one.
 */
public final class MainFragmentObserver implements Observer {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentObserver(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MainFragment mainFragment = this.fragment;
        // Every branch returns, and any kind outside 0 to 5 falls to the latest-backup branch.
        switch (this.kind) {
            case 0:
                // A missing permission leaves the label as it is.
                if (value != null && !"-1".equals(value)) {
                    mainFragment.primaryButtons.tvMsgScheduleRestoredLabel.setText((String) value);
                }
                return;
            case 1:
                if (value != null && !"-1".equals(value)) {
                    mainFragment.primaryButtons.tvCallScheduleRestoredLabel.setText((String) value);
                }
                return;
            case 2:
                if (value != null && !"-1".equals(value)) {
                    mainFragment.primaryButtons.tvContactsScheduleRestoredLabel.setText((String) value);
                }
                return;
            case 3: {
                // A null count takes the same path as zero.
                Integer count = (Integer) value;
                // Zero, whether real or caused by missing permission, shows the no-messages text.
                if (count != null && count > 0) {
                    // The number is joined directly to the string resource, so a count of 12 shows
                    // "12" followed by the text of R.string.messages.
                    mainFragment.secondaryButtons.tvSmsCount.setText(count + mainFragment.getString(R.string.messages));
                } else {
                    mainFragment.secondaryButtons.tvSmsCount.setText(R.string.no_messages);
                }
                return;
            }
            case 4: {
                Integer count = (Integer) value;
                if (count != null && count > 0) {
                    // This builds the text the same way as the message count, with the call-log
                    // string after the number.
                    mainFragment.secondaryButtons.txtCallLogsStatus.setText(count + mainFragment.getString(R.string.s_calls));
                } else {
                    mainFragment.secondaryButtons.txtCallLogsStatus.setText(R.string.no_call_logs);
                }
                return;
            }
            case 5: {
                // With no saved backup the empty state is shown, otherwise the backup status.
                List<BackupDetails> backups = (List<BackupDetails>) value;
                // A null list counts as empty.
                boolean hasBackup = backups != null && !backups.isEmpty();
                // Exactly one panel is visible at a time: primaryButtons when a backup exists,
                // secondaryButtons when none does.
                mainFragment.primaryButtons.getRoot().setVisibility(hasBackup ? View.VISIBLE : View.GONE);
                mainFragment.secondaryButtons.getRoot().setVisibility(hasBackup ? View.GONE : View.VISIBLE);
                return;
            }
            default: {
                BackupDetails latestBackup = (BackupDetails) value;
                // A null latest backup leaves the previous date, time and bound backup on screen.
                if (latestBackup == null) {
                    return;
                }
                // Date and time carry their localized labels; the counts are bound by the layout.
                mainFragment.primaryButtons.tvBackupDate.setText(latestBackup.getBackupDate());
                mainFragment.primaryButtons.tvBackupTime.setText(latestBackup.getBackupTime());
                mainFragment.primaryButtons.backupDetails = latestBackup;
                // Assigning the field alone does not redraw the layout; invalidateAll makes the
                // binding evaluate its expressions again with the new backup.
                mainFragment.primaryButtons.invalidateAll();
                return;
            }
        }
    }
}
