/*
 * Gives dialog_copy_backup a binding object that holds only its root, by passing the root and
 * component to ViewlessBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds dialog_copy_backup. No code reads its views, so the binding holds none.
 */
public final class DialogCopyBackupBinding extends ViewlessBinding {

  public DialogCopyBackupBinding(View root, DataBindingComponent bindingComponent) {
    super(root, bindingComponent);
  }
}
