package com.calverel.smsrecovery.views.activities;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * One observer for four LiveData streams. Modes 0 to 2 receive lists and write the list size into
 * a count text. Any other mode receives the Boolean that enables restore.
 */
public final class BackupDetailObserver implements Observer {
    public final int mode;

    public final BackupDetailActivity activity;

    public BackupDetailObserver(BackupDetailActivity archiveActivity, int mode) {
        this.mode = mode;
        this.activity = archiveActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        final int mode = this.mode;
        final BackupDetailActivity archiveActivity = this.activity;
        switch (mode) {
            case 0:
                List list = (List) obj;
                // A null list leaves the count text as it was.
                if (list != null) {
                    archiveActivity.binding.tvMessagesCount.setText(String.valueOf(list.size()));
                    return;
                } else {
                    Boolean bool = BackupDetailActivity.warnOnExit;
                    archiveActivity.getClass();
                    return;
                }
            case 1:
                List list2 = (List) obj;
                if (list2 != null) {
                    archiveActivity.binding.tvCallLogsCount.setText(String.valueOf(list2.size()));
                    return;
                } else {
                    Boolean bool = BackupDetailActivity.warnOnExit;
                    archiveActivity.getClass();
                    return;
                }
            case 2:
                List list3 = (List) obj;
                if (list3 != null) {
                    archiveActivity.binding.tvContactsCount.setText(String.valueOf(list3.size()));
                    return;
                } else {
                    Boolean bool = BackupDetailActivity.warnOnExit;
                    archiveActivity.getClass();
                    return;
                }
            default:
                // The value is unboxed in the if below, so a null Boolean throws
                // NullPointerException.
                Boolean enableRestore = (Boolean) obj;
                Boolean bool = BackupDetailActivity.warnOnExit;
                archiveActivity.getClass();
                // warnOnExit is static, so this value is shared across all BackupDetailActivity
                // instances.
                BackupDetailActivity.warnOnExit = enableRestore;
                if (enableRestore) {
                    archiveActivity.binding.btnRestore.setEnabled(true);
                    // The button is at full alpha when enabled and at half alpha when disabled.
                    archiveActivity.binding.btnRestore.setAlpha(1f);
                    return;
                } else {
                    archiveActivity.binding.btnRestore.setEnabled(false);
                    archiveActivity.binding.btnRestore.setAlpha(0.5f);
                    return;
                }
        }
    }
}
