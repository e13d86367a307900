package com.calverel.smsrecovery.views.custom_views;

/**
 * Holds the callback of the quick-backup dialog (dialogs.QuickBackupDialog).
 */
public class CustomDialogQuickBackup {

    /**
     * m() is "back up now" and b() is cancel.
     */
    public interface QuickBackupInterface {
        void m();

        void b();
    }
}
