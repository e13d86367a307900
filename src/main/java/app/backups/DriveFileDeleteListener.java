/*
 * Confirms deletion of one Drive backup by working on the adapter's shared dialog, clickListener
 * and files. The dialog and clickListener steps are skipped when those are null, but files is used
 * without a check and must be set.
 */
package app.backups;

import android.app.Activity;
import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;

import utils.PreferenceHelper;

/**
 * "Yes" of the Drive delete sheet: closes the sheet, drops the backup's record through the list's
 * click listener (onFileDelete removes Backup Files/<id>) and removes the row.
 */
public final class DriveFileDeleteListener implements View.OnClickListener {
    public final GDriveBackupAdapter adapter;
    public final GoogleDriveFileHolder file;
    public final Activity activity;

    public DriveFileDeleteListener(GDriveBackupAdapter adapter, GoogleDriveFileHolder file, Activity activity) {
        this.adapter = adapter;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
        if (adapter.clickListener != null) {
            adapter.clickListener.onFileDelete(file);
        }
        // The row may already be gone when the record's listener reloaded the list.
        int index = adapter.files.indexOf(file);
        // indexOf matches by equals, so an equal copy of file is removed too; on -1 the list is
        // left unchanged, yet the toast below still shows.
        if (index != -1) {
            adapter.files.remove(index);
            adapter.notifyItemRemoved(index);
        }
        PreferenceHelper.showToast(activity.getString(R.string.backup_deleted));
    }
}
