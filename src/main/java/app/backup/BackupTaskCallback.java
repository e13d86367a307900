/*
 * One callback type serves three completion handlers chosen by kind, each reading source and
 * payload as different types. kind 0 treats source as a NetworkChangeReceiver and payload as a
 * Context, announcing a finished Drive upload and clearing the pending-upload preferences. kind 1
 * treats source as a BackupListFragment and payload as a downloaded File, which it opens in
 * BackupDetailActivity. Every other kind removes the GoogleDriveFileHolder payload from the
 * fragment's Drive adapter list. invoke ignores its argument and always returns the unit value.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.calverel.smsrecovery.receiver.NetworkChangeReceiver;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.fragments.BackupListFragment;
import com.safedk.android.utils.Logger;

import analytics.Analytics;
import lang.UnitValue;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import util.NotificationHelper;
import utils.PreferenceHelper;

import app.backups.GDriveBackupAdapter;

public final class BackupTaskCallback implements Function1 {
    /**
     * Chooses the branch in invoke and fixes how source and payload are cast; a wrong pairing
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object source;
    public final Object payload;

    public BackupTaskCallback(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        UnitValue u = UnitValue.INSTANCE;
        switch (kind) {
            default:
                GoogleDriveFileHolder googleDriveFileHolder = (GoogleDriveFileHolder) payload;
                Log.d(((BackupListFragment) source).tag, "onSuccess: Remove Item");
                BackupListFragment backupListFragment = (BackupListFragment) source;
                GDriveBackupAdapter gDriveBackupAdapter = backupListFragment.driveAdapter;
                ArrayList items = gDriveBackupAdapter.items;
                // indexOf matches by equals; -1 means the holder is already absent, so neither the
                // list nor the adapter is touched.
                int indexOf = items.indexOf(googleDriveFileHolder);
                if (indexOf != -1) {
                    items.remove(indexOf);
                    // The adapter is told the same index that was just removed, so its rows stay
                    // aligned with items.
                    gDriveBackupAdapter.notifyItemRemoved(indexOf);
                }
                return u;
            case 1:
                File file = (File) payload;
                // Any exception while dismissing progress, building the intent or starting the
                // activity is logged with a downloadFile prefix instead of propagating, and the
                // unit value is still returned.
                try {
                    ((BackupListFragment) source).dismissProgress();

                    Intent intent = new Intent(((BackupListFragment) source).requireContext(), BackupDetailActivity.class);
                    intent.putExtra("backupPath", file.getAbsolutePath());
                    safeStartActivity((BackupListFragment) source, intent);
                    Analytics.getInstance().logEvent("RestoreBackupFromDrive", "RestoreBackupFromDrive");
                } catch (Exception e) {
                    String str = ((BackupListFragment) source).tag;
                    android.support.v4.media.d_2.A(e, new StringBuilder("downloadFile: "), str);
                }
                return u;
            case 0:
                Log.d(((NetworkChangeReceiver) source).tag, "upload data to firebase successful");
                NotificationHelper b = NotificationHelper.getInstance();
                String string = PreferenceHelper.getResString(R.string.app_name);
                Context context = (Context) payload;
                b.showNotification(string, context.getString(R.string.backup_upload_to_drive_successful));
                // Clearing the flag and blanking the stored path leaves no upload marked as
                // pending.
                PreferenceHelper.putBoolean("online_backup_pending", false);
                PreferenceHelper.putString("pending_upload_file_path", "");
                return u;
        }
    }

    /**
     * Logs the call, then starts the activity from the fragment; a null intent is ignored and
     * nothing starts.
     */
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }}
