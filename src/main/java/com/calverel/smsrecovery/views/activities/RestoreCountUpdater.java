package com.calverel.smsrecovery.views.activities;

import android.widget.TextView;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Enables one restore option and shows its item count. Mode 0 is messages, mode 1 is call logs,
 * and any other value is contacts. For example, count 12 in mode 0 shows 12, a space, then the
 * n_messages string.
 */
public final class RestoreCountUpdater implements Runnable {
    public final int mode;

    public final int count;

    public final RestoreActivity activity;

    public RestoreCountUpdater(RestoreActivity restoreActivity, int count, int mode) {
        this.mode = mode;
        this.activity = restoreActivity;
        this.count = count;
    }

    @Override
    public final void run() {
        final int count = this.count;
        final RestoreActivity restoreActivity = this.activity;
        switch (this.mode) {
            case 0:
                restoreActivity.binding.cbMessages.setEnabled(true);
                TextView smsCountTV = restoreActivity.binding.tvUnprotectedMessages;
                smsCountTV.setText(count + " " + restoreActivity.getResources().getString(R.string.n_messages));
                return;
            case 1:
                restoreActivity.binding.cbCallLogs.setEnabled(true);
                TextView callLogCountTV = restoreActivity.binding.tvUnprotectedCalls;
                callLogCountTV.setText(count + " " + restoreActivity.getResources().getString(R.string.s_calls));
                return;
            default:
                restoreActivity.binding.cbContacts.setEnabled(true);
                TextView contactCountTV = restoreActivity.binding.tvUnprotectedContacts;
                contactCountTV.setText(count + " " + restoreActivity.getResources().getString(R.string.s_contacts));
        }
    }
}
