/*
 * Declares the two choices a quick-backup dialog reports: back up now, or cancel.
 */
package com.calverel.smsrecovery.views.custom_views;

/**
 * Holds the callback of the quick-backup dialog (dialogs.QuickBackupDialog).
 */
public class CustomDialogQuickBackup {

    public interface QuickBackupInterface {
        void onBackupNow();

        void onCancel();
    }
}
