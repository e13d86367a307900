/*
 * Holds a confirmation dialog's cancel and sign-out buttons and an ad frame. The constructor only
 * stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_signout binding. The views come in the order the implementation passes them (by id).
 * cancelButton and signOutButton are btn_no and btn_yes.
 */
public abstract class ConfirmDialogBindingBase extends ViewDataBinding {
    public final FrameLayout adView;
    public final Button cancelButton;
    public final Button signOutButton;

    public ConfirmDialogBindingBase(Object bindingComponent, View root, FrameLayout adView, Button cancelButton, Button signOutButton) {
        // Zero observable fields, so no change listeners exist.
        super(bindingComponent, root, 0);
        this.adView = adView;
        this.cancelButton = cancelButton;
        this.signOutButton = signOutButton;
    }
}
