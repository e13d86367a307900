/*
 * Holds the views of the Google Drive backups list: a header, the RecyclerView, an empty state
 * with its message, and an action layout with a button. FragmentGDriveBackupListBinding finds
 * these views by slot and passes them in the alphabetical order of their ids. A new view therefore
 * needs a new parameter, in that order, in both classes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the Google Drive backups binding (fragment_g_drive_backup_list).
 */
public abstract class BackupListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout actionLayout;
    public final TextView emptyMessageText;
    public final ConstraintLayout emptyState;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected BackupListBinding(Object bindingComponent, View root, Button actionButton,
            LinearLayout actionLayout, TextView emptyMessageText, ConstraintLayout emptyState,
            LinearLayout headerLayout, RecyclerView recyclerView) {
        // Zero observable fields are declared here.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.actionLayout = actionLayout;
        this.emptyMessageText = emptyMessageText;
        this.emptyState = emptyState;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }
}
