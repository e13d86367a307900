/*
 * Reacts to an upload tap on a backup row by checking the last signed-in Google account. If the
 * account already holds the drive.file scope, it uploads at once. If there is no account, it
 * starts a new sign-in. If the account lacks the scope, it asks for that scope. The chosen backup
 * is stored on the fragment first, so that whichever path ends the flow can see it. The class also
 * acts as a failure listener that only clears the loading state and logs.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.safedk.android.utils.Logger;

public final class BackupUploadClickListener implements BackupsAdapter.IUploadFileClick, OnFailureListener{
   public final BackupsListFragment fragment;

   public BackupUploadClickListener(BackupsListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onUploadFileClick(BackupDetails item) {
      BackupsListFragment fragment = this.fragment;
      // Set before any branch because the sign-in and permission paths finish later in the
      // fragment's result handling, not here.
      fragment.selectedBackup = item;
      GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(fragment.requireContext());
      if (account != null && GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.file"))) {
         fragment.getString(R.string.upload_to_gdriveee);
         fragment.showLoading();
         // The account already has drive.file, so no sign-in or consent step is needed before
         // uploading.
         fragment.uploadToDrive(Boolean.FALSE);
      } else if (account == null) {
         // No account yet: a fresh SettingsModel is put on the fragment before sign-in starts.
         fragment.settingsModel = new SettingsModel();
         fragment.getString(R.string.upload_to_gdriveee);
         fragment.showLoading();

         // One sign-in asks for an ID token for the configured web client, the drive.file scope
         // and the email, so a single consent covers identity and Drive access.
         GoogleSignInOptions gso = (
                 new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN))
                 .requestIdToken(fragment.getString(R.string.firebase_web_client_id))
                 .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                 .requestEmail().build();

         GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(fragment.getActivity(), gso);
         // The sign-in result returns to the fragment under request code 500.
         startActivityForResultSafely(fragment, mGoogleSignInClient.getSignInIntent(), 500);
      } else {
         // Signed in but without drive.file: the scope request returns under request code 100.
         GoogleSignIn.requestPermissions(fragment, 100, account, new Scope("https://www.googleapis.com/auth/drive.file"));
      }

   }

   public final void onFailure(Exception e) {
      fragment.hideLoading();
      Log.d("BackupsListFragment", "onFailure: ERROR IN Firebase Sign In...");
   }

   /**
    * A null intent launches nothing. Otherwise the intent is started for a result on the given
    * fragment with the given request code.
    */
   public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      fragment.startActivityForResult(intent, requestCode);
   }
}
