/*
 * Holds a fragment, a picked file's Uri, an application context and a path listener so that
 * BackupsListFragment.processBackupFile can run on a worker thread. FilePickerResultListener
 * builds it and hands it to an executor, and run passes the four values on unchanged.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.Context;
import android.net.Uri;

public final class BackupFileRunnable implements Runnable {
   public final Context context;
   public final Uri fileUri;
   public final BackupsListFragment fragment;
   public final BackupsListFragment.OnFilePathReceivedListener listener;

   /**
    * The listener parameter is a FilePickerResultListener, which implements
    * OnFilePathReceivedListener, so it fits the field type.
    */
   public BackupFileRunnable(BackupsListFragment fragment, Uri fileUri, Context context, FilePickerResultListener listener) {
      this.fragment = fragment;
      this.fileUri = fileUri;
      this.context = context;
      this.listener = listener;
   }

   public final void run() {
      BackupsListFragment fragment = this.fragment;
      Uri fileUri = this.fileUri;
      Context context = this.context;
      BackupsListFragment.OnFilePathReceivedListener listener = this.listener;
      BackupsListFragment.processBackupFile(fragment, fileUri, context, listener);
   }
}
