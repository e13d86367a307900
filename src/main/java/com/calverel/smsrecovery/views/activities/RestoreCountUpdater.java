/*
 * Runnable that writes one restore count into RestoreActivity and enables its checkbox: mode 0 for
 * messages, 1 for call logs, any other for contacts. It touches views, so it must run on the main
 * thread.
 */
package com.calverel.smsrecovery.views.activities;

import android.widget.TextView;

import com.calverel.ez.recover.deleted.messages.R;

public final class RestoreCountUpdater implements Runnable {
    public final int mode;

    /**
     * Shown as-is, with no formatting or bounds applied.
     */
    public final int count;

    public final RestoreActivity activity;

    public RestoreCountUpdater(RestoreActivity activity, int count, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.binding.cbMessages.setEnabled(true);
                TextView smsCountTV = activity.binding.tvUnprotectedMessages;
                // The label is the count, a space and the localized suffix; for example, count 12
                // gives 12 followed by a space and the n_messages string.
                smsCountTV.setText(count + " " + activity.getResources().getString(R.string.n_messages));
                return;
            case 1:
                activity.binding.cbCallLogs.setEnabled(true);
                TextView callLogCountTV = activity.binding.tvUnprotectedCalls;
                callLogCountTV.setText(count + " " + activity.getResources().getString(R.string.s_calls));
                return;
            default:
                activity.binding.cbContacts.setEnabled(true);
                TextView contactCountTV = activity.binding.tvUnprotectedContacts;
                contactCountTV.setText(count + " " + activity.getResources().getString(R.string.s_contacts));
        }
    }
}
