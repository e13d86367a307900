/*
 * Closes the quick-backup dialog first, then reports the user's choice to the callback held by
 * QuickBackupDialog.
 */
package dialogs;

import android.view.View;

/**
 * Click handler for the quick-backup dialog: mode 0 backs up now, any other mode cancels. Both
 * dismiss the dialog first.
 */
public final class QuickBackupClickListener implements View.OnClickListener {
    public final int mode;
    public final QuickBackupDialog quickBackupDialog;

    public QuickBackupClickListener(QuickBackupDialog quickBackupDialog, int mode) {
        this.mode = mode;
        this.quickBackupDialog = quickBackupDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog field is assigned by the code that builds it and can still be null; in that
        // case only the callback runs.
        if (quickBackupDialog.dialog != null) {
            quickBackupDialog.dialog.dismiss();
        }
        switch (this.mode) {
            case 0:
                // The return keeps mode 0 from also reaching onCancel.
                quickBackupDialog.callback.onBackupNow();
                return;
            default:
                quickBackupDialog.callback.onCancel();
        }
    }
}
