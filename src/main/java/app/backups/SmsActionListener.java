/*
 * Runs one button of the message dialog for a single Sms. It logs which button was pressed, then
 * either hands the body to a share chooser or copies it to the clipboard with a toast. Both paths
 * end by dismissing adapter.dialog, the dialog that SmsAdapter keeps for the open message.
 */
package app.backups;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Sms;

import analytics.Analytics;

/**
 * Buttons of the message dialog: action 0 forwards the message text through a share chooser, any
 * other value copies it. Both close the dialog kept on the adapter.
 */
public final class SmsActionListener implements View.OnClickListener {
    public final SmsAdapter adapter;
    public final Activity context;
    public final Sms sms;
    public final int action;

    public SmsActionListener(SmsAdapter adapter, Activity context, Sms sms, int action) {
        this.adapter = adapter;
        this.context = context;
        this.sms = sms;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 forwards; 1 or any other number copies.
        if (action == 0) {
            Analytics.getInstance().logEvent("BackupSmsDetailAdapter", "dlg_sms_btn_forward");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, sms.getBody());
            // A null chooser title leaves the system's default heading.
            ContactActionListener.startActivityLogged(context, Intent.createChooser(intent, null));
        } else {
            Analytics.getInstance().logEvent("BackupSmsDetailAdapter", "dlg_sms_btn_copy");
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is "Message" and its text is the body, which is what a paste gives.
            clipboard.setPrimaryClip(ClipData.newPlainText("Message", sms.getBody()));
            Toast.makeText(context, context.getString(R.string.message_copied), Toast.LENGTH_SHORT).show();
        }
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
