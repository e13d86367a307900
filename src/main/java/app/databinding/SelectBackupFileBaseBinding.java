/*
 * Base type for the backup file picker dialog. It stores the list, the cancel and select texts and
 * the empty-state text in final fields that the subclass passes to the public constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the custom_dialog_backup_layout binding. The views come in the order the implementation passes them (by id).
 */
public abstract class SelectBackupFileBaseBinding extends ViewDataBinding {
    public final RecyclerView rvBackupFiles;
    public final TextView tvCancel;
    public final TextView tvEmptyState;
    public final TextView tvSelect;

    public SelectBackupFileBaseBinding(Object bindingComponent, View root, RecyclerView rvBackupFiles, TextView tvCancel, TextView tvEmptyState, TextView tvSelect) {
        // The 0 means no observable fields, and this class does not decide whether the list or
        // tvEmptyState is shown.
        super(bindingComponent, root, 0);
        this.rvBackupFiles = rvBackupFiles;
        this.tvCancel = tvCancel;
        this.tvEmptyState = tvEmptyState;
        this.tvSelect = tvSelect;
    }
}
