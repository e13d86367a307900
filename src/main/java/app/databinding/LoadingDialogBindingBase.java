/*
 * Base type for the taking-backup dialog binding, which keeps no view fields, so its views are
 * reachable only through getRoot().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_taking_backup binding. The layout has no views the code binds.
 */
public abstract class LoadingDialogBindingBase extends ViewDataBinding {

    public LoadingDialogBindingBase(Object bindingComponent, View root) {
        // With no observable fields and no views to store, construction is just the base call.
        super(bindingComponent, root, 0);
    }
}
