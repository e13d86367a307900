/*
 * LiveData observer for the quick backup screen. Each count it receives is written into the
 * messages or the call log text view of the activity's binding, chosen by mode, after the saved
 * settings are checked.
 */
package com.calverel.smsrecovery.views.activities;

import androidx.lifecycle.Observer;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;

/**
 * Writes the counts of the running quick backup: mode 0 the messages, any other mode the call
 * logs. A part the saved settings leave out of the backup shows 0.
 */
public final class BackupObserver implements Observer {
    public final int mode;
    public final QuickBackupActivity activity;
    public final SettingsModel settings;

    public BackupObserver(QuickBackupActivity activity, SettingsModel settings, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void onChanged(Object value) {
        Integer count = (Integer) value;
        // A null value leaves the text as it was.
        if (count == null) return;
        switch (this.mode) {
            case 0:
                // With no settings loaded, the count is shown as it arrives.
                int messages = settings == null || settings.isBackupMessages() ? count : 0;
                activity.binding.tvSmsCount.setText(messages + activity.getString(R.string.n_messages));
                return;
            default:
                // E.g. 42 arriving while call logs are left out of the backup is written as 0
                // followed by the calls string.
                int calls = settings == null || settings.isBackupCallLogs() ? count : 0;
                activity.binding.tvCallCount.setText(calls + activity.getString(R.string.s_calls));
        }
    }
}
