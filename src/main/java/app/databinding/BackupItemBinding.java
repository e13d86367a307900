/*
 * Holds one row of the local backups list: name, date and size texts, an arrow icon, and a
 * LinearLayout of text actions for restore, share, copy, delete and upload. The protected
 * constructor only stores the views a subclass maps. Showing or hiding expandableLayout and
 * turning arrowIcon are left to the code holding the binding, so both have to be updated together
 * to stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a local backup row binding (local_backup_list_item): the row, its expandable actions
 * and the arrow that turns with it.
 */
public abstract class BackupItemBinding extends ViewDataBinding {
    public final ImageView arrowIcon;
    public final TextView backupDateText;
    public final TextView backupNameText;
    public final TextView backupSizeText;
    public final TextView copyButton;
    public final TextView deleteButton;
    /**
     * Contains the action texts; nothing in this class changes its visibility.
     */
    public final LinearLayout expandableLayout;
    public final TextView restoreButton;
    public final ConstraintLayout rowLayout;
    public final TextView shareButton;
    public final TextView uploadButton;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected BackupItemBinding(Object bindingComponent, View root, ImageView arrowIcon,
            TextView backupDateText, TextView backupNameText, TextView backupSizeText, TextView copyButton,
            TextView deleteButton, LinearLayout expandableLayout, TextView restoreButton,
            ConstraintLayout rowLayout, TextView shareButton, TextView uploadButton) {
        // Zero observable fields, so the row holds no bound data of its own.
        super(bindingComponent, root, 0);
        this.arrowIcon = arrowIcon;
        this.backupDateText = backupDateText;
        this.backupNameText = backupNameText;
        this.backupSizeText = backupSizeText;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.expandableLayout = expandableLayout;
        this.restoreButton = restoreButton;
        this.rowLayout = rowLayout;
        this.shareButton = shareButton;
        this.uploadButton = uploadButton;
    }
}
