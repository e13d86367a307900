/*
 * Holds a dialog's two exits, a confirm Button and a close ImageView. The constructor stores them
 * and declares no observable fields, so click handling is entirely up to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_recovery_service binding. The views come in the order the implementation passes them (by id).
 * btnConfirm is the OK button (btn_ok), btnClose the close icon (imgClose).
 */
public abstract class DialogCloseViewBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final ImageView btnClose;

    public DialogCloseViewBinding(Object bindingComponent, View root, Button btnConfirm, ImageView btnClose) {
        super(bindingComponent, root, 0);
        this.btnConfirm = btnConfirm;
        this.btnClose = btnClose;
    }
}
