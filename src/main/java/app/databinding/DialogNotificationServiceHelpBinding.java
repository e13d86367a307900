/*
 * Creates the dialog_notification_service_help binding by handing the root and component to
 * ViewlessBinding. No views are cached, so every lookup goes through the root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds dialog_notification_service_help. The code reaches its views by id, so the binding holds none.
 */
public final class DialogNotificationServiceHelpBinding extends ViewlessBinding {

  public DialogNotificationServiceHelpBinding(View root, DataBindingComponent bindingComponent) {
    super(root, bindingComponent);
  }
}
