/*
 * Forwards every click, whatever the kind, to DefaultSmsDialog.onDialogButtonClick together with
 * the clicked view.
 */
package dialogs;

import android.view.View;

import com.calverel.smsrecovery.views.activities.DefaultSmsDialog;

/**
 * The No (kind 0) and Yes (kind 1) buttons of the exit dialog; the dialog tells them apart by
 * the view id.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * The dialog that owns the buttons and receives their clicks.
     */
    public final DefaultSmsDialog dialog;
    public final int kind;

    public DialogButtonClickListener(DefaultSmsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onDialogButtonClick(view);
    }
}
