/*
 * Handles the buttons of a backup row's dialogs. The mode fixed at construction decides what a
 * click does: it dismisses the adapter's options dialog or info dialog, or it shares the backup
 * file. Sharing builds an ACTION_SEND intent with a subject, a dated text line and a file URI
 * stream. It wraps that intent in a chooser and starts it from the application object through
 * startActivityLogged. The adapter owns the dialogs and the view model whose repository supplies
 * the settings used for sharing, and this class only reads them.
 */
package app.backups;

import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import analytics.Analytics;
import utils.PreferenceHelper;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.Date;

public final class BackupActionClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 dismisses dialog, 1 dismisses infoDialog and 2 shares. Any other value
     * dismisses dialog, and a failure there is sent to Crashlytics.
     */
    public final int mode;
    public final BackupsAdapter adapter;
    public final BackupDetails details;

    public BackupActionClickListener(BackupsAdapter adapter, int mode, BackupDetails details) {
        this.mode = mode;
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BackupsAdapter adapter = this.adapter;

        switch (mode) {
            case 0:
                adapter.dialog.dismiss();
                break;

            case 1:
                adapter.infoDialog.dismiss();
                break;

            case 2:
                try {
                    Analytics.getInstance().logEvent("ShareClicked", "mybackup_local_more_share");
                    // The settings come from adapter.viewModel, which BackupItemClickListener
                    // assigns on its expand path. Any exception while reading them or sharing is
                    // only logged, so the click then does nothing more.
                    share(details, adapter.viewModel.repository.getSettings());
                } catch (Exception ex) {
                    Log.e("BackupsAdapter", "onClick: " + ex.toString());
                }
                break;

            default:
                try {
                    adapter.dialog.dismiss();
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
        }
    }

    /**
     * Shares the backup's zip (below API 24, the settings' default backup path) through a chooser.
     */
    public static void share(BackupDetails details, SettingsModel model) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");

        intent.putExtra("android.intent.extra.SUBJECT", "SMS and Call Logs Backup");
        intent.putExtra("android.intent.extra.TEXT", "Taken on date: " + new Date() + "\n" + "by " + PreferenceHelper.getResString(R.string.app_name));

        Uri uri;
        // On API 24 and up the current backup is shared as a FileProvider content URI.
        // The authority, package name plus ".provider", must equal the provider's
        // authority in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            BaseApplication app = BaseApplication.instance;
            File file = new File(details.getBackupPath());

            String authority = app.getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(app, authority, file);
        } else {
            // Below API 24 a plain file URI to the default backup path is sent
            // instead.
            uri = Uri.fromFile(new File(model.getBackupDefaultPath()));
        }

        intent.putExtra("android.intent.extra.STREAM", uri);

        try {
            Intent chooserIntent = Intent.createChooser(intent, "Pick an Email provider");
            // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
            // context, not from an activity, and Android refuses such a start without that flag.
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivityLogged(BaseApplication.instance, chooserIntent);
        } catch (Exception ex) {
            Log.e("BackupsAdapter", "showBackupSuccessfullyCreated: " + ex.toString());
        }
    }

    /**
     * Starts the intent from the given context after writing a log line. A null intent is ignored,
     * while a failing start is thrown to the caller; share catches it.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
