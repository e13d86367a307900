/*
 * Keeps the inflated row binding on the holder, so the adapter reaches the row's views through
 * binding rather than findViewById.
 */
package app.backups;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BackupItemBinding;

/**
 * Holder for one local backup row (local_backup_list_item).
 */
public final class BackupViewHolder extends RecyclerView.ViewHolder {
    public final BackupItemBinding binding;

    public BackupViewHolder(BackupItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
