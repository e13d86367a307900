/*
 * Holder for the quick-backup dialog's parts. The activity and callback are fixed at construction,
 * and the Dialog, its buttons and the ad frame are filled in later.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverel.smsrecovery.views.custom_views.CustomDialogQuickBackup;

/**
 * The quick-backup dialog of the drawer. Its views are assigned by the code that builds it.
 */
public final class QuickBackupDialog {
    public final Activity activity;
    public final CustomDialogQuickBackup.QuickBackupInterface callback;
    /**
     * Null until the dialog is built; QuickBackupClickListener checks for that before dismissing.
     */
    public Dialog dialog;
    public TextView backupNowButton;
    public ImageView cancelButton;
    public FrameLayout adFrame;

    public QuickBackupDialog(Activity activity, CustomDialogQuickBackup.QuickBackupInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
