/*
 * Holds the views of a dialog with two panels, a delete confirmation and a copy confirmation. Each
 * panel has its own yes and no buttons, and an ad frame sits beside them. The constructor only
 * stores the views it is handed, and bind looks up or creates the binding for a view that has
 * already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_backup_delete binding. The views come in the order the implementation passes them (by id).
 */
public abstract class BackupDeleteDialogBinding extends ViewDataBinding {
    public final FrameLayout adView;
    public final Button btnNo;
    public final Button btnYes;
    public final ConstraintLayout clCopyDialogContent;
    public final ConstraintLayout clDeleteDialogContent;
    public final Button copyDialogBtnNo;
    public final Button copyDialogBtnYes;

    public BackupDeleteDialogBinding(Object bindingComponent, View root, FrameLayout adView, Button btnNo, Button btnYes, ConstraintLayout clCopyDialogContent, ConstraintLayout clDeleteDialogContent, Button copyDialogBtnNo, Button copyDialogBtnYes) {
        // The 0 tells ViewDataBinding that this layout observes no fields, so no change listeners
        // are ever registered.
        super(bindingComponent, root, 0);
        this.adView = adView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.clCopyDialogContent = clCopyDialogContent;
        this.clDeleteDialogContent = clDeleteDialogContent;
        this.copyDialogBtnNo = copyDialogBtnNo;
        this.copyDialogBtnYes = copyDialogBtnYes;
    }

    /** The binding of a view inflated from dialog_backup_delete. */
    public static BackupDeleteDialogBinding bind(View view) {
        // DataBindingUtil reuses a binding already tagged on the view or builds one from the
        // view's layout tag. The result is cast to this type at the call site.
        return DataBindingUtil.bind(view);
    }
}
