/*
 * Shows local backup records as expandable rows and sends each row's buttons to listener objects
 * or background tasks. The owner fills items with BackupDetails and sets viewModel; without
 * viewModel, deleteBackup still removes the file and the row but leaves the database record.
 * Deleting always passes through showDeleteDialog, whose yes button gets the row position. Copy
 * runs BackgroundTaskRunnable on a new single-thread executor with the backup path and the public
 * Documents folder.
 */
package com.calverel.smsrecovery.views.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.backup2.BackupViewModel;
import app.backups.BackupActionClickListener;
import app.backups.BackupItemClickListener;
import app.backups.BackupViewHolder;
import app.backups.DeleteOrUploadClickListener;
import app.databinding.BackupDeleteDialogBinding;
import app.databinding.BackupItemBinding;

/**
 * Local backups list (My backups, Local tab). Each row expands to restore, share, delete, copy to
 * Documents and upload to Google Drive.
 */
public class BackupsAdapter extends RecyclerView.Adapter<BackupViewHolder> {

    public interface IUploadFileClick {
        void onUploadFileClick(BackupDetails item);
    }

    public interface IRestoreClick {
        void onRestoreClick(BackupDetails item);
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw list; every read casts its elements to BackupDetails, so only BackupDetails may be
     * added.
     */
    public List items = new ArrayList();
    public AlertDialog dialog;
    public AlertDialog infoDialog;
    public BackupViewModel viewModel;
    public IRestoreClick restoreClickListener;
    public IUploadFileClick uploadFileClick;
    public boolean moreShown = false;

    public BackupsAdapter(Context context, IRestoreClick restoreClickListener, IUploadFileClick uploadFileClick) {
        this.context = context;
        this.restoreClickListener = restoreClickListener;
        this.uploadFileClick = uploadFileClick;
    }

    /**
     * Deletes the backup file and its backup_details row, then drops the row from the list.
     */
    public static void deleteBackup(BackupsAdapter adapter, int position) {
        // position must be a valid index into items, or get throws IndexOutOfBoundsException
        // before anything is deleted.
        BackupDetails details = (BackupDetails) adapter.items.get(position);
        // A null path skips the file step, but the database record and the list row are still
        // removed.
        if (details.getBackupPath() != null) {
            File file = new File(details.getBackupPath());
            if (file.exists()) {
                file.delete();
            }
        }
        if (adapter.viewModel != null) {
            // The database delete runs on a fresh background thread, and the list row is removed
            // at once without waiting for it.
            Executors.newSingleThreadExecutor().execute(() -> adapter.viewModel.repository.backupDao.deleteBackupDetails(details));
        }
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows from position on are rebound because listeners such as the upload button's keep the
        // position they were bound with, and that position shifts down by one after a removal.
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BackupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.local_backup_list_item, parent, false);
        return new BackupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        BackupDetails details = (BackupDetails) items.get(position);
        BackupItemBinding binding = holder.binding;
        // Only the file name is shown, e.g. "/sdcard/Backups/sms_1.zip" shows "sms_1.zip"; a null
        // path shows an empty name.
        binding.backupNameText.setText(details.getBackupPath() == null ? "" : new File(details.getBackupPath()).getName());
        binding.backupDateText.setText(details.getBackupDate() + " " + details.getBackupTime());
        binding.backupSizeText.setText(details.getBackupSize());
        // Holders are recycled, so every bind starts collapsed with the arrow unrotated; otherwise
        // an expanded state would carry over to another backup.
        binding.expandableLayout.setVisibility(android.view.View.GONE);
        binding.arrowIcon.setRotation(0.0f);
        // The row tap and the restore button share one listener class, told apart by mode 1 and
        // mode 0.
        binding.rowLayout.setOnClickListener(new BackupItemClickListener(this, holder, 1));
        binding.restoreButton.setOnClickListener(new BackupItemClickListener(this, holder, 0));
        binding.shareButton.setOnClickListener(new BackupActionClickListener(this, 2, details));
        // This position is captured at bind time, which is why deleteBackup rebinds the rows after
        // a removal.
        binding.uploadButton.setOnClickListener(new DeleteOrUploadClickListener(this, details, position));
        binding.copyButton.setOnClickListener(v -> {
            File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            Executors.newSingleThreadExecutor().execute(new com.calverel.smsrecovery.utilities.BackgroundTaskRunnable(this, 18, details.getBackupPath(), documents.getAbsolutePath()));
        });
        // The position is read at click time, so it stays correct after removals; a row no longer
        // in the adapter gives -1, which showDeleteDialog rejects.
        binding.deleteButton.setOnClickListener(v -> showDeleteDialog(holder.getAdapterPosition()));
    }

    /**
     * Asks before deleting; "yes" runs DeleteOrUploadClickListener mode 0.
     */
    public void showDeleteDialog(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION, open no dialog.
        if (position < 0) {
            return;
        }
        try {
            BackupDeleteDialogBinding deleteBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_backup_delete, null, false);
            dialog = new AlertDialog.Builder(context).setView(deleteBinding.getRoot()).create();
            // context is cast to Activity here, so the adapter must be built with an Activity; any
            // other context throws ClassCastException, which is logged below, and no dialog shows.
            deleteBinding.btnYes.setOnClickListener(new DeleteOrUploadClickListener(this, position, (Activity) context));
            deleteBinding.btnNo.setOnClickListener(new BackupActionClickListener(this, 0, null));
            dialog.show();
        } catch (Exception e) {
            Log.e("BackupsAdapter", "showDeleteDialog: " + e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
