/*
 * Serves the settings screen in three roles: switch listener, folder-picker listener and sign-out
 * failure listener. For the switch, action 0 toggles dark mode and any other value toggles the
 * disable-notifications setting. In every case the shared settingsModel is changed and then saved
 * through settingsViewModel. Picking a folder shows the path and saves it as the default backup
 * location.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.gms.tasks.OnFailureListener;

import analytics.Analytics;
import utils.PreferenceHelper;

public final class SettingsListener implements IphoneSwitchView.OnCheckedChangeListener, DialogSelectionListener, OnFailureListener {
   public final int action;
   public final SettingsFragment fragment;

   public SettingsListener(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onSelectedFilePaths(String[] files) {
      SettingsFragment fragment = this.fragment;
      // The picker must return at least one path; only files[0] is shown and saved.
      fragment.binding.backupLocationText.setText(files[0]);
      fragment.settingsModel.setBackupDefaultPath(files[0]);
      fragment.settingsViewModel.saveSettings(fragment.settingsModel);
   }

   public final void onCheckedChanged(boolean isChecked) {
      switch (this.action) {
         case 0:
            fragment.settingsModel.setEnableDarkMode(isChecked);
            fragment.settingsViewModel.saveSettings(fragment.settingsModel);
            // The settings are saved first. The no-argument Handler uses the calling thread's
            // looper, and the night mode is applied 200 ms later.
            Handler handler = new Handler();
            Runnable runnable = () -> AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            handler.postDelayed(runnable, 200L);
            break;

         default:
            // The analytics event records the new switch state before it is stored.
            if (isChecked) {
               Analytics.getInstance().logEvent("SettingsFragment", "setting_notification_enable_btn");
            } else {
               Analytics.getInstance().logEvent("SettingsFragment", "setting_notification_disable_btn");
            }
            // The value goes both into the saved settings and into the disable_notifications
            // preference, so readers of either store see the same state.
            fragment.settingsModel.setDisableNotifications(isChecked);
            fragment.settingsViewModel.saveSettings(fragment.settingsModel);
            PreferenceHelper.putBoolean("disable_notifications", isChecked);
            break;
      }

   }

   public final void onFailure(Exception e) {
      // A failure only shows a toast; no setting is changed.
      PreferenceHelper.showToast(fragment.getString(R.string.signout_failed));

   }
}
