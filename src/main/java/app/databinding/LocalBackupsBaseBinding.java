/*
 * Base type for the local backups list screen. It stores the list, the browse button, the
 * no-backup text and a plain view in final fields that the subclass constructor fills.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the local backups list binding (fragment_backups_list).
 */
public abstract class LocalBackupsBaseBinding extends ViewDataBinding {
    public final RecyclerView backupsRecyclerView;
    public final Button tvBrowse;
    public final TextView noBackupText;
    public final View view;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected LocalBackupsBaseBinding(Object bindingComponent, View root, RecyclerView backupsRecyclerView,
            Button tvBrowse, TextView noBackupText, View view) {
        // The 0 means no observable fields, and nothing in this base switches between the list and
        // noBackupText.
        super(bindingComponent, root, 0);
        this.backupsRecyclerView = backupsRecyclerView;
        this.tvBrowse = tvBrowse;
        this.noBackupText = noBackupText;
        this.view = view;
    }
}
