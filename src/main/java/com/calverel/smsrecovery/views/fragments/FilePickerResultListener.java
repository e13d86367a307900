/*
 * Handles the file picker's result for a backup restore. On an OK result that has data, it shows
 * loading and runs BackupFileRunnable on a new single-thread executor. That work reports back
 * through onFilePathReceived, which stores the path and posts UiRunnable action 0 to the main
 * looper, where the restore confirmation dialog is built.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Activity;
import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calverel.ez.recover.deleted.messages.R;

import java.util.concurrent.Executors;

public final class FilePickerResultListener implements BackupsListFragment.OnFilePathReceivedListener, ActivityResultCallback {
   public final BackupsListFragment fragment;

   public FilePickerResultListener(BackupsListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onActivityResult(Object obj) {
      ActivityResult result = (ActivityResult)obj;
      // A cancelled pick or missing data does nothing.
      if (result.getResultCode() == Activity.RESULT_OK) {
         Intent contextIntent = result.getData();
         if (contextIntent != null) {
            try {
               Uri fileUri = contextIntent.getData();
               Context context = fragment.requireContext().getApplicationContext();
               // A new listener bound to the same fragment receives the resolved path.
               FilePickerResultListener listener = new FilePickerResultListener(fragment);
               fragment.getString(R.string.please_wait);
               fragment.showLoading();
               // Only the file processing leaves the main thread, and each pick creates its own
               // executor.
               Executors.newSingleThreadExecutor().execute(new BackupFileRunnable(fragment, fileUri, context, listener));
            } catch (Exception e) {
               Log.e("BackupsListFragment", "onActivityResult: " + e.getMessage(), e);
            }
         }
      }

   }

   public final void onFilePathReceived(String path) {
      fragment.filePath = path;
      // If the fragment has been detached by the time the path arrives, the path is still stored,
      // but loading is not cleared and no dialog is posted.
      if (fragment.isAdded()) {
         fragment.hideLoading();
         UiRunnable runnable = new UiRunnable(fragment, 0);
         // Posting to the activity's main looper puts the dialog work on the UI thread, whatever
         // thread delivered the path.
         new Handler(fragment.requireActivity().getMainLooper()).post(runnable);
      }

   }
}
