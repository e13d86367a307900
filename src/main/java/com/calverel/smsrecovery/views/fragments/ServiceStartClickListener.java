/*
 * Handles the main screen's notification-service controls by action. Action 0 shows a help dialog.
 * Any other value tries to start the listener service. Starting reads the system's colon-separated
 * list of enabled notification listeners. If one entry belongs to this package, the service
 * starts, two preference flags are updated and the warning is hidden. Otherwise a permission
 * dialog opens, with its allow and cancel buttons using CpAdAndServiceClickListener actions 1 and
 * 2. Each dialog is kept in fragment.alertDialog, replacing any earlier one.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.service.MyNotificationListenerService;

import analytics.Analytics;
import utils.PreferenceHelper;

public final class ServiceStartClickListener implements View.OnClickListener {
   public final int action;
   public final MainFragment fragment;
   public final View rootView;

   public ServiceStartClickListener(MainFragment fragment, View rootView, int action) {
      this.action = action;
      this.fragment = fragment;
      this.rootView = rootView;
   }

   public final void onClick(View view) {

      switch (this.action) {
         case 0:

            Analytics.getInstance().logEvent("MainFragment", "home_start_service_help");
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(fragment.requireContext());
            // The content view is used only as the parent for layout params; passing false leaves
            // the inflated view unattached so the dialog can own it.
            ViewGroup contentView = this.rootView.findViewById(android.R.id.content);
            View helpView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_notification_service_help, contentView, false);
            helpBuilder.setView(helpView);
            fragment.alertDialog = helpBuilder.create();
            // The OK button is handled by CpAdAndServiceClickListener action 3.
            helpView.findViewById(R.id.btn_ok).setOnClickListener(new CpAdAndServiceClickListener(fragment, 3));
            // The transparent background lets the layout's own shape show.
            fragment.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            fragment.alertDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            fragment.alertDialog.show();
            // A tap outside the dialog dismisses it.
            fragment.alertDialog.setCanceledOnTouchOutside(true);
            break;
         default:
            Analytics.getInstance().logEvent("MainFragment", "home_start_service_button");
            Context context = fragment.requireActivity();
            // get the colon separated flat string of notification listeners which have notification access
            String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            // Matching is by package only, so any listener component of this app grants the start.
            String itemPackageName = context.getPackageName();
            // check to see if the enabledNotificationListeners String contains our package name
            if (!TextUtils.isEmpty(enabledListeners)) {
               // get an array of the enabled notification listeners
               String[] components = enabledListeners.split(":");
               // check if any of the components has the same package name as ours
               for (int i = 0; i < components.length; i++) {
                  // Entries that cannot be parsed as a component name give null and are skipped.
                  ComponentName loopComponent = ComponentName.unflattenFromString(components[i]);
                  if (loopComponent != null) {
                     if (TextUtils.equals(itemPackageName, loopComponent.getPackageName())) {

                        Intent intent = new Intent(fragment.requireContext(), MyNotificationListenerService.class);
                        // The first match starts the service and returns, so the permission dialog
                        // below is never shown.
                        fragment.requireActivity().startService(intent);

                        // Marks the service as running and resets the flag for a backup taken on
                        // destroy.
                        PreferenceHelper.putBoolean("key_notification_service_running", true);
                        PreferenceHelper.putBoolean("key_is_backup_taken_on_destroy", false);
                        fragment.binding.serviceWarning.setVisibility(View.GONE);

                        return;
                     }
                  }
               }
            }
            // Reached when the setting is empty or null, or when no entry is from this package.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            ViewGroup rootView = this.rootView.findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_notification_permission, rootView, false);
            builder.setView(dialogView);
            fragment.alertDialog = builder.create();
            dialogView.findViewById(R.id.btn_allow).setOnClickListener(new CpAdAndServiceClickListener(fragment, 1));
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new CpAdAndServiceClickListener(fragment, 2));
            fragment.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            fragment.alertDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            fragment.alertDialog.show();
            fragment.alertDialog.setCanceledOnTouchOutside(true);
      }

   }
}
