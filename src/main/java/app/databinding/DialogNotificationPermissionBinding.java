/*
 * Gives dialog_notification_permission a binding that keeps only its root. Callers look up views
 * by id on that root themselves.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds dialog_notification_permission. The code reaches its views by id, so the binding holds none.
 */
public final class DialogNotificationPermissionBinding extends ViewlessBinding {

  public DialogNotificationPermissionBinding(View root, DataBindingComponent bindingComponent) {
    super(root, bindingComponent);
  }
}
