/*
 * Runs one of several small UI updates for different screens. action chooses both the work and the
 * type that target is cast to, so a wrong pairing throws ClassCastException.
 * FilePickerResultListener posts action 0 to the main looper. The cases do the following: confirm
 * a backup restore, enable the disclaimer start button, show a Drive-permission-denied toast, show
 * a permission allow button, and reveal SetupFragmentTwo's content. Any other value stops
 * UploadFailedFragment's shimmer.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;

import utils.DismissClickListener;
import utils.PreferenceHelper;

public final class UiRunnable implements Runnable {
   public final int action;
   public final Object target;

   public UiRunnable(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   public final void run() {
      AlterBackupDialogListener listener;
      switch (this.action) {
         case 0:
            BackupsListFragment fragment = (BackupsListFragment) target;
            // filePath is set by onFilePathReceived; a null path or a detached fragment shows
            // nothing.
            if (fragment.filePath != null && fragment.isAdded()) {
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
               builder.setTitle(fragment.requireActivity().getResources().getString(R.string.please_confirm));
               builder.setMessage(fragment.requireActivity().getResources().getString(R.string.question_are_you_sure));
               // Restore is handled by AlterBackupDialogListener action 0, and No by a
               // DismissClickListener.
               listener = new AlterBackupDialogListener(fragment, 0);
               builder.setPositiveButton(fragment.requireActivity().getResources().getString(R.string.restore), listener);
               builder.setNegativeButton(fragment.requireActivity().getResources().getString(R.string.no), new DismissClickListener(8));
               // isAdded is checked again just before show, because building the dialog reads
               // resources from the activity.
               if (fragment.isAdded()) {
                  builder.show();
               }
            }
            break;

         case 1:
            // Here target is a DisclaimerHolder, and the fragment it holds is cast.
            DisclaimerFragment disclaimerFragment = (DisclaimerFragment) ((DisclaimerHolder) target).fragment;
            disclaimerFragment.enableStartButton();
            break;

         case 2:
            // Cases 2 and 4 show the same toast but cast target to different listener types.
            GoogleSignInCallbacks signInListener = (GoogleSignInCallbacks) target;
            PreferenceHelper.showToast(signInListener.fragment.requireContext().getString(R.string.drive_permission_denied));
            break;

         case 3:
            PermissionsFragment permissionsFragment = (PermissionsFragment) target;
            permissionsFragment.showAllowButton();
            break;

         case 4:
            SignInCompleteListener signInCompleteListener = (SignInCompleteListener) target;
            PreferenceHelper.showToast(signInCompleteListener.fragment.requireContext().getString(R.string.drive_permission_denied));
            break;

         case 5:
            // target must be a NativeAdResultCallback whose owner is a SetupFragmentTwo.
            SetupFragmentTwo setupFragmentTwo = (SetupFragmentTwo) ((NativeAdResultCallback) target).owner;

            // The shimmer stops and every content view is made visible first; the settings check
            // below then hides some of them again.
            setupFragmentTwo.binding.shimmerViewContainer.stopShimmer();
            setupFragmentTwo.binding.tvLocToStoreSs.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.tvLocToStore.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.clLocal.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.buttonCreateBackup.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.textViewSkip.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.tvNoRecommend.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.div3.setVisibility(View.VISIBLE);
            setupFragmentTwo.binding.clEmail.setVisibility(View.VISIBLE);
            // In the settings pages no backup runs: neither its progress nor the wizard's step and
            // buttons show; the choices are saved as they are ticked.
            if (setupFragmentTwo.getParentFragment() instanceof SettingsFragment) {
               setupFragmentTwo.binding.getRoot().findViewById(R.id.layout_backup).setVisibility(View.GONE);
               setupFragmentTwo.binding.tvLocToStoreSs.setVisibility(View.GONE);
               setupFragmentTwo.binding.buttonCreateBackup.setVisibility(View.GONE);
               setupFragmentTwo.binding.textViewSkip.setVisibility(View.GONE);
               setupFragmentTwo.binding.tvNoRecommend.setVisibility(View.GONE);
            }

            Log.d("SetupFragmentTwo", "setOnNativeBannerResult: Visibility===> Screen 3: " + RemoteConfigValues.getInstance().getSmsScreen3UI());

            // The match ignores case, so ui_v1 or UI_V1 shows clDriveUi1 and hides clDrive; any
            // other value does the reverse.
            if (RemoteConfigValues.getInstance().getSmsScreen3UI().equalsIgnoreCase("ui_v1")) {
               setupFragmentTwo.binding.clDriveUi1.setVisibility(View.VISIBLE);
               setupFragmentTwo.binding.clDrive.setVisibility(View.GONE);
            } else {
               setupFragmentTwo.binding.clDriveUi1.setVisibility(View.GONE);
               setupFragmentTwo.binding.clDrive.setVisibility(View.VISIBLE);
            }
            break;

         default:
            // Every action not handled above, negative ones included, expects an
            // UploadFailedFragment.
            UploadFailedFragment uploadFailedFragment = (UploadFailedFragment) target;
            uploadFailedFragment.binding.shimmerViewContainer.stopShimmer();
            break;
      }

   }
}
