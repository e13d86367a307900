/*
 * Wraps the dialog_custom_permission root in a binding with no view fields. Construction is
 * forwarded unchanged to ViewlessBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds dialog_custom_permission. The code reaches its views by id, so the binding holds none.
 */
public final class DialogCustomPermissionBinding extends ViewlessBinding {

  public DialogCustomPermissionBinding(View root, DataBindingComponent bindingComponent) {
    super(root, bindingComponent);
  }
}
