/*
 * Shows a title-less, full-width dialog with a list of Drive backup files and one checkbox per
 * row. The adapter and the Select button share selectedPosition: ticking a row stores its position
 * and unticks the previous choice, and unticking stores -1. Select acts only when a position is
 * set and the list is not empty. It dismisses the dialog before handing the chosen holder to the
 * listener. A null or empty list shows the empty-state text and no rows.
 */
package restore;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveBackupListener;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;

import java.util.List;

import app.databinding.DriveFileItemBaseBinding;
import app.databinding.SelectBackupFileBaseBinding;

/**
 * Lists the Google Drive backups found for the signed-in account (custom_dialog_backup_layout) and
 * hands the one the user ticks to the listener when Select is pressed.
 */
public final class BackupSelectionDialog {
    public final Activity activity;
    public final List<GoogleDriveFileHolder> backupFiles;
    public final DriveBackupListener listener;
    /**
     * -1 means nothing is ticked; any other value is an index into backupFiles.
     */
    public int selectedPosition = -1;
    public Dialog dialog;

    /**
     * Callers must pass GoogleDriveFileHolder elements; the raw List is used unchecked, so a wrong
     * element type surfaces as a ClassCastException when a row is bound or selected.
     */
    public BackupSelectionDialog(Activity activity, List backupFiles, DriveBackupListener listener) {
        this.activity = activity;
        this.backupFiles = backupFiles;
        this.listener = listener;
    }

    public final void show() {
        SelectBackupFileBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_dialog_backup_layout, null, false);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            // A MATCH_PARENT width stretches the dialog across the screen instead of wrapping the
            // list.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        boolean empty = backupFiles == null || backupFiles.isEmpty();
        binding.tvEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvBackupFiles.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvBackupFiles.setAdapter(new FileAdapter());
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvSelect.setOnClickListener(v -> {
            // Nothing ticked leaves the dialog open.
            if (selectedPosition < 0 || empty) return;
            dialog.dismiss();
            listener.onDriveFileSelected(backupFiles.get(selectedPosition));
        });
        dialog.show();
    }

    /**
     * One row per backup (custom_backup_file_item); a single row can be ticked at a time.
     */
    public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {

        public final class Holder extends RecyclerView.ViewHolder {
            public final DriveFileItemBaseBinding binding;

            public Holder(DriveFileItemBaseBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            DriveFileItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_backup_file_item, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GoogleDriveFileHolder item = backupFiles.get(position);
            holder.binding.fileHolder = item;
            holder.binding.tvFileName.setText(item.getName());
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire it and overwrite selectedPosition.
            holder.binding.cbItemBackup.setOnCheckedChangeListener(null);
            holder.binding.cbItemBackup.setChecked(position == selectedPosition);
            holder.binding.cbItemBackup.setOnCheckedChangeListener((button, checked) -> {
                int previous = selectedPosition;
                // getAdapterPosition gives the row's current index, which can differ from the
                // position captured at bind time.
                selectedPosition = checked ? holder.getAdapterPosition() : -1;
                // Example: with row 2 ticked, ticking row 5 gives previous 2 and a selection of 5,
                // so row 2 is rebound and shows unticked. Unticking row 5 then sets -1, and no
                // other row redraws.
                if (previous >= 0 && previous != selectedPosition) notifyItemChanged(previous);
            });
            // Tapping anywhere on the row toggles the checkbox, which runs the same listener.
            holder.itemView.setOnClickListener(v -> holder.binding.cbItemBackup.toggle());
        }

        @Override
        public int getItemCount() {
            return backupFiles == null ? 0 : backupFiles.size();
        }
    }
}
