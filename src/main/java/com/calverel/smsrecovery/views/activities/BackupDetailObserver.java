/*
 * Updates the backup detail screen from LiveData values, with one observer class serving several
 * sources picked by mode. Modes 0, 1 and 2 expect a List and write its size into the messages,
 * call logs or contacts count text. Any other mode expects a Boolean that enables or greys out the
 * restore button and is also copied into the activity's static warnOnExit flag.
 */
package com.calverel.smsrecovery.views.activities;

import androidx.lifecycle.Observer;

import java.util.List;

public final class BackupDetailObserver implements Observer {
    /**
     * Chooses the branch in onChanged and is fixed per instance, so each LiveData source needs its
     * own observer.
     */
    public final int mode;

    public final BackupDetailActivity activity;

    public BackupDetailObserver(BackupDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                // A null list leaves the previous count on screen; modes 1 and 2 behave the same
                // way.
                List messages = (List) value;
                if (messages != null) {
                    activity.binding.tvMessagesCount.setText(String.valueOf(messages.size()));
                    return;
                } else {
                    return;
                }
            case 1:
                List callLogs = (List) value;
                if (callLogs != null) {
                    activity.binding.tvCallLogsCount.setText(String.valueOf(callLogs.size()));
                    return;
                } else {
                    return;
                }
            case 2:
                List contacts = (List) value;
                if (contacts != null) {
                    activity.binding.tvContactsCount.setText(String.valueOf(contacts.size()));
                    return;
                } else {
                    return;
                }
            default:
                Boolean enableRestore = (Boolean) value;
                BackupDetailActivity.warnOnExit = enableRestore;
                if (enableRestore) {
                    activity.binding.btnRestore.setEnabled(true);
                    activity.binding.btnRestore.setAlpha(1f);
                    return;
                } else {
                    activity.binding.btnRestore.setEnabled(false);
                    activity.binding.btnRestore.setAlpha(0.5f);
                    return;
                }
        }
    }
}
