/*
 * Handles clicks in a GDriveBackupAdapter's backup options, chosen by the action code. Codes 0 and
 * 1 both dismiss the adapter's dialog, which must not be null. Any other code logs an analytics
 * event and builds an ACTION_SEND intent. The intent carries a subject, a text with the current
 * time and the app name, and the backup file as a stream, and is then started through a chooser. A
 * failure to build the file URI or to start the chooser shows a toast, and any other failure is
 * only logged.
 */
package app.backups;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.safedk.android.utils.Logger;

import app.backup2.BackupViewModel;
import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import utils.PreferenceHelper;
import typeface.DialogUtils;

import java.io.File;
import java.util.Date;

public final class ShareBackupListener implements View.OnClickListener {
    public final int action;
    /**
     * Supplies the dialog, activity, log tag and view model that onClick uses.
     */
    public final GDriveBackupAdapter owner;

    public ShareBackupListener(GDriveBackupAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GDriveBackupAdapter gDriveBackupAdapter = this.owner;
        switch (this.action) {
            case 0:
                AppCompatDialog dialog = gDriveBackupAdapter.dialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 1:
                AppCompatDialog optionsDialog = gDriveBackupAdapter.dialog;
                Intrinsics.checkNotNull(optionsDialog);
                optionsDialog.dismiss();
                return;
            default:
                // The labeled block catches failures from the first two try blocks. Breaking out
                // of it skips to the log line at the end.
                Exception error;
                failed:
                {
                    Analytics analytics;
                    String logTag;
                    try {
                        analytics = Analytics.getInstance();
                        logTag = gDriveBackupAdapter.logTag;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    Context activityContext = gDriveBackupAdapter.activity;
                    Intent intent;
                    try {
                        analytics.logEvent(logTag, "mybackup_gdrive_more_share");
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        BackupViewModel backupViewModel = gDriveBackupAdapter.viewModel;
                        SettingsModel settings;
                        // A missing view model or missing settings falls back to a new
                        // SettingsModel, which only the path for releases before API 24 reads.
                        if (backupViewModel == null || (settings = backupViewModel.repository.getSettings()) == null) {
                            settings = new SettingsModel();
                        }
                        intent.putExtra("android.intent.extra.SUBJECT", "SMS and Call Logs Backup");
                        // trimIndent drops the leading and trailing blank lines and the common
                        // indent, which leaves two lines: the date, then "by" and the app name.
                        intent.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent("\n                        Taken on date: " + new Date() + "\n                        by " + PreferenceHelper.getResString(R.string.app_name) + "\n                        "));
                        Uri uriFromFile;
                        try {
                            // From API 24 on, the file is sent as a content URI through
                            // FileProvider. Older releases pass a plain file URI.
                            if (Build.VERSION.SDK_INT >= 24) {
                                Context appContext = BaseApplication.appContext;
                                // Stays empty when the view model, its latest backup or the backup
                                // path is missing.
                                String backupPath = "";
                                String packageName;
                                if (activityContext == null || (packageName = activityContext.getPackageName()) == null) {
                                    packageName = "";
                                }
                                // The authority is the package name plus .provider, so com.example
                                // gives com.example.provider. If no provider is declared with that
                                // authority, getUriForFile throws and the catch below shows the
                                // error toast.
                                packageName = packageName.concat(".provider");
                                BackupViewModel latestViewModel = gDriveBackupAdapter.viewModel;
                                if (latestViewModel != null) {
                                    BackupDetails latestBackup = latestViewModel.getLatestBackup();
                                    if (latestBackup != null) {
                                        String path = latestBackup.getBackupPath();
                                        if (path != null) {
                                            backupPath = path;
                                        }
                                    }
                                }
                                File backupFile = new File(backupPath);
                                // getUriForFile also throws IllegalArgumentException for a file
                                // outside the provider's configured paths, which leads to the same
                                // toast.
                                uriFromFile = FileProvider.getUriForFile(appContext, packageName, backupFile);
                            } else {
                                // Older releases share the default backup path from the settings,
                                // not the latest backup's path.
                                String backupDefaultPath = settings.getBackupDefaultPath();
                                uriFromFile = Uri.fromFile(new File(backupDefaultPath));
                            }
                        } catch (Exception e) {
                            // If the activity is null, this throws from inside the catch. The
                            // outer handler then catches it and only logs it.
                            Intrinsics.checkNotNull(activityContext);
                            DialogUtils.makeText(activityContext, R.string.error_sharing_file, Toast.LENGTH_SHORT).show();
                            // The failure is also recorded as an analytics event before returning.
                            Analytics.getInstance().logEvent("exception_in_share_backup", "gdrive_fileshare_exception");
                            Log.d("eeee", "onClick: " + e.getMessage());
                            return;
                        }
                        intent.putExtra("android.intent.extra.STREAM", uriFromFile);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        // The chooser is started from the application context, so
                        // FLAG_ACTIVITY_NEW_TASK is needed. A failure to start it shows the
                        // sharing error.
                        startActivitySafely(BaseApplication.appContext, Intent.createChooser(intent, "Pick an Email provider").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    } catch (Exception e) {
                        DialogUtils.makeText(activityContext, R.string.error_sharing_file, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only through break failed, after an analytics failure or a failure while
                // building the intent. Nothing is shown to the user.
                Log.d("TAG", "onClick: " + error.getMessage());
                return;
        }
    }

    /**
     * Writes a fixed log line, then starts the activity. A null intent is skipped.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
