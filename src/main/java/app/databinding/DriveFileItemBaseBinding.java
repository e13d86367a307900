/*
 * Holds one Drive file row: a CheckBox for selecting it and a TextView for its name. fileHolder is
 * the data the subclass's binding pass writes into the name.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calverel.smsrecovery.model.GoogleDriveFileHolder;

/**
 * Base of the custom_backup_file_item binding. The views come in the order the implementation passes them (by id).
 */
public abstract class DriveFileItemBaseBinding extends ViewDataBinding {
    public final CheckBox cbItemBackup;
    public final TextView tvFileName;

    /** The Drive file whose name the row shows; read by executeBindings. */
    public GoogleDriveFileHolder fileHolder;

    public DriveFileItemBaseBinding(Object bindingComponent, View root, CheckBox cbItemBackup, TextView tvFileName) {
        // Zero observable fields, so assigning fileHolder does not by itself refresh the row.
        super(bindingComponent, root, 0);
        this.cbItemBackup = cbItemBackup;
        this.tvFileName = tvFileName;
    }
}
