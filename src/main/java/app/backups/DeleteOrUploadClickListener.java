/*
 * Handles two backup actions on one click listener, and the constructor decides which. The
 * (adapter, position, activity) form deletes the backup at a position, and the (adapter, details,
 * position) form asks for a backup upload. The item field holds the activity for deletion, used as
 * the context for the success toast, or the BackupDetails for upload.
 */
package app.backups;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import typeface.DialogUtils;
import utils.PreferenceHelper;

public final class DeleteOrUploadClickListener implements View.OnClickListener {
    public final int mode;
    public final BackupsAdapter adapter;
    public final int position;
    /**
     * Holds either an Activity (mode 0) or a BackupDetails (mode 1), and onClick casts it to match
     * the mode.
     */
    public final Object item;

    public DeleteOrUploadClickListener(BackupsAdapter adapter, int position, Activity activity) {
        mode = 0;

        this.adapter = adapter;
        this.position = position;
        item = activity;
    }

    public DeleteOrUploadClickListener(BackupsAdapter adapter, BackupDetails data, int position) {
        mode = 1;

        this.adapter = adapter;
        item = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        int mode = this.mode;
        BackupsAdapter adapter = this.adapter;
        Object item = this.item;

        switch (mode) {
            case 0:
                // The dialog is dismissed outside the try, so a failure here is thrown rather than
                // logged, and nothing is deleted.
                adapter.dialog.dismiss();

                try {
                    BackupsAdapter.deleteBackup(adapter, position);
                    Context context = (Context) item;
                    String message = context.getString(R.string.backup_deleted);
                    Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_toast_success);
                    int iconColor = ContextCompat.getColor(context, R.color.successColor);
                    int textColor = ContextCompat.getColor(context, R.color.defaultTextColor);

                    // The success toast sits in the same try as deleteBackup, so it appears only
                    // when the delete call returned without throwing.
                    DialogUtils.makeToast(context, message, icon, iconColor, textColor, 0, true).show();
                } catch (Exception e) {
                    Log.e("BackupsAdapter", "onCreate: " + e.toString());
                }
                break;

            default:
                try {
                    BackupDetails data = (BackupDetails) item;

                    // An uploaded backup only gets a notice. Otherwise the adapter's
                    // uploadFileClick callback handles the upload, and when no callback is set the
                    // click does nothing.
                    if (data.isBackupUploaded()) {
                        PreferenceHelper.showToast(adapter.context.getString(R.string.backup_already_uploaded));
                    } else {
                        BackupsAdapter.IUploadFileClick clickCallback = adapter.uploadFileClick;

                        if (clickCallback != null) {
                            clickCallback.onUploadFileClick(data);
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
        }
    }
}
