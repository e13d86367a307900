/*
 * Receives the result of a Drive upload. It clears the fragment's loading state, shows a success
 * or failure toast, and, when notify is true, passes the same boolean on to the fragment's
 * driveListener.
 */
package com.calverel.smsrecovery.views.fragments;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;

import utils.PreferenceHelper;

public final class BackupUploadListener implements DriveLoadDataListener {
   public final BackupsListFragment fragment;
   /**
    * Must not be null, because onDataLoaded unboxes it in both branches.
    */
   public final Boolean notify;

   public BackupUploadListener(BackupsListFragment fragment, Boolean notify) {
      this.fragment = fragment;
      this.notify = notify;
   }

   public final void onDataLoaded(boolean success) {
      if (success) {
         fragment.hideLoading();
         PreferenceHelper.showToast(fragment.getString(R.string.upload_backup_successful));
         if (notify) {
            fragment.driveListener.onDataLoaded(true);
         }
      } else {
         fragment.hideLoading();
         PreferenceHelper.showToast(fragment.getString(R.string.upload_failed));
         if (notify) {
            fragment.driveListener.onDataLoaded(false);
         }
      }

   }
}
