/*
 * Backup-location screen. Each row or box tap flips one choice and saves the whole SettingsModel
 * at once. Choosing Drive also needs a signed-in Google account, which is requested through the
 * sign-in screen. settingsModel arrives from the settings observer and from onResume, and taps
 * before then are ignored. Next checks that a place is chosen and that the email is valid, starts
 * a backup if none is running, waits for the written zip to upload it to Drive, and then opens
 * SetupFragmentThree. Most handlers catch every exception and only log it.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.BackupStatus;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.repository.BackupTask;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import ads.manager.MediationAdManager;
import app.backup2.BackupViewModel;
import app.databinding.BackupSettingsBaseBinding;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerFragment;
import utils.PreferenceHelper;

import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Step two of the backup wizard: where the backup is kept (phone storage, Google Drive, e-mail).
 * The choices go straight into the settings, which the backup reads when it finishes. Opened
 * from SetupFragmentOne while its backup runs (PREF_SETUP_BACKUP true) and from home's "Sync now"
 * (PREF_SETUP_BACKUP false), where Next starts the backup itself.
 */
public class SetupFragmentTwo extends DaggerFragment implements View.OnClickListener {

    // Request code of the Google sign-in screen opened for the Drive choice
    public static final int REQUEST_CODE_SIGN_IN = 500;

    /**
     * Dagger fills this field when the fragment attaches, before onViewCreated builds the view
     * model with it.
     */
    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * This model is scoped to the fragment; its repository holds the stored settings and the live
     * backup status.
     */
    public BackupViewModel viewModel;
    public BackupSettingsBaseBinding binding;
    /**
     * The field stays null until the observer or onResume delivers a model, and onClick returns
     * early while it is null.
     */
    public SettingsModel settingsModel;
    public NavController navController;
    public FirebaseAuth firebaseAuth;
    /**
     * The dialog is not cancellable and covers the Firebase sign-in.
     */
    public ProgressDialog loadingDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets FilterTextWatcher store the e-mail typed here, as on the other setup screens.
        MainFragment.isSetupInProgress = true;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_two, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first exception skips every wiring step after it, leaving the later listeners unset,
        // and is only logged.
        try {
            navController = Navigation.findNavController(view);
            viewModel = new ViewModelProvider(this, viewModelFactory).get(BackupViewModel.class);
            firebaseAuth = FirebaseAuth.getInstance();
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.please_wait));
            loadingDialog.setCancelable(false);

            // The layout's LiveData expressions follow the view's lifecycle, not the fragment's.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            binding.setViewModel(viewModel);

            binding.clLocal.setOnClickListener(this);
            binding.cbLocalStorage.setOnClickListener(this);
            binding.clDrive.setOnClickListener(this);
            binding.clDriveUi1.setOnClickListener(this);
            // The ui_v1 row's own box shows the Drive choice, and a tap on it is one on its row.
            CompoundButton driveBoxUi1 = binding.clDriveUi1.findViewById(R.id.cb_google_drive_ui1);
            driveBoxUi1.setOnClickListener(box -> onClick(binding.clDriveUi1));
            // The copy runs only from the switch to the box, so a switch change from onResume or
            // from a row tap also shows on the ui_v1 box.
            binding.googleDriveSwitch.setOnCheckedChangeListener((box, checked) -> driveBoxUi1.setChecked(checked));
            binding.googleDriveSwitch.setOnClickListener(this);
            binding.clEmail.setOnClickListener(this);
            binding.cbEmail.setOnClickListener(this);
            binding.buttonCreateBackup.setOnClickListener(this);
            binding.textViewSkip.setOnClickListener(this);
            // The e-mail field's text goes through FilterTextWatcher with tag 3.
            binding.etEmail.addTextChangedListener(new FilterTextWatcher(this, 3));

            // Any branch other than 0 to 5 keeps the latest settings in settingsModel.
            viewModel.observeSettings().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 6));

            // Kind 16 makes either ad result lay out this step through UiRunnable action 5.
            MediationAdManager.getInstance().showNativeBanner(requireActivity(), binding.nativeAd, binding.shimmerViewContainer,
                    getLayoutInflater(), R.layout.admob_native_banner_ad_without_border,
                    R.layout.applovin_native_banner_ad_layout_without_border, "home_3_nb", new NativeAdResultCallback(this, 16), 1);
        } catch (Exception e) {
            Log.e("SetupFragmentTwo", "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * The check boxes show the stored choices each time the screen returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The settings are read directly from the repository, so the boxes match storage even
            // before the observer fires; a null result leaves the boxes and settingsModel
            // unchanged.
            SettingsModel model = viewModel.repository.getSettings();
            if (model != null) {
                settingsModel = model;
                binding.cbLocalStorage.setChecked(model.isBackupLocally());
                // Because of the listener set in onViewCreated, this also updates the ui_v1 box.
                binding.googleDriveSwitch.setChecked(model.isBackupGoogleDrive());
                binding.cbEmail.setChecked(model.isBackupEmail());
            }
        } catch (Exception e) {
            Log.e("SetupFragmentTwo", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            if (settingsModel == null) return;
            int id = v.getId();
            // A row tap flips its box; a box tap has flipped itself already.
            if (id == binding.clLocal.getId()) {
                binding.cbLocalStorage.setChecked(!binding.cbLocalStorage.isChecked());
            } else if (id == binding.clDrive.getId() || id == binding.clDriveUi1.getId()) {
                binding.googleDriveSwitch.setChecked(!binding.googleDriveSwitch.isChecked());
            } else if (id == binding.clEmail.getId()) {
                binding.cbEmail.setChecked(!binding.cbEmail.isChecked());
            }

            // Each save writes the whole model, so the other two choices are written again with
            // the values settingsModel holds.
            if (id == binding.clLocal.getId() || id == binding.cbLocalStorage.getId()) {
                settingsModel.setBackupLocally(binding.cbLocalStorage.isChecked());
                viewModel.saveSettings(settingsModel);
            } else if (id == binding.clEmail.getId() || id == binding.cbEmail.getId()) {
                settingsModel.setBackupEmail(binding.cbEmail.isChecked());
                viewModel.saveSettings(settingsModel);
            } else if (id == binding.clDrive.getId() || id == binding.clDriveUi1.getId() || id == binding.googleDriveSwitch.getId()) {
                // Turning Drive off never needs an account, and turning it on with an account
                // already signed in saves at once.
                if (!binding.googleDriveSwitch.isChecked()) {
                    settingsModel.setBackupGoogleDrive(false);
                    viewModel.saveSettings(settingsModel);
                } else if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
                    settingsModel.setBackupGoogleDrive(true);
                    viewModel.saveSettings(settingsModel);
                } else {
                    // Drive needs a signed-in account; the result comes back in onActivityResult.
                    startGoogleSignIn();
                }
            } else if (id == binding.buttonCreateBackup.getId()) {
                // When no place is chosen, nothing is started and the screen stays open.
                if (!settingsModel.isBackupLocally() && !settingsModel.isBackupGoogleDrive() && !settingsModel.isBackupEmail()) {
                    PreferenceHelper.showToast(getString(R.string.select_location_to_restore));
                } else if (settingsModel.isBackupEmail() && !Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
                        .matcher(settingsModel.getBackupEmailStr()).matches()) {
                    PreferenceHelper.showToast(getString(R.string.enter_valid_email));
                } else {
                    // Home's "Sync now" prompt stays until an upload of this backup succeeds.
                    PreferenceHelper.putBoolean("PREF_SETUP_DRIVE", false);
                    // "Sync now" runs no backup yet, so one is started; an earlier backup's result is
                    // cleared first, so that only this one's is uploaded.
                    if (!PreferenceHelper.getBoolean("PREF_SETUP_BACKUP")) {
                        viewModel.repository.backupStatus.setValue(new BackupStatus("", null));
                        // A new single-thread executor runs the backup away from the UI thread.
                        Executors.newSingleThreadExecutor().execute(new BackupTask(viewModel.repository, false, 0));
                    }
                    if (settingsModel.isBackupGoogleDrive()) {
                        // The upload observer is registered before navigation, so the upload still
                        // happens after this page closes.
                        uploadWhenWritten();
                    }
                    // Next always tells the following step that a backup is running, either the
                    // one started here or SetupFragmentOne's.
                    openScheduleStep(true);
                }
            } else if (id == binding.textViewSkip.getId()) {
                // Skip passes on whether SetupFragmentOne's backup is running, so
                // SetupFragmentThree shows progress only in that case.
                openScheduleStep(PreferenceHelper.getBoolean("PREF_SETUP_BACKUP"));
            }
        } catch (Exception e) {
            Log.e("SetupFragmentTwo", "onCreate: " + e.getMessage(), e);
        }
    }

    // SetupFragmentThree shows the backup's progress before its schedule options when a backup runs.
    public final void openScheduleStep(boolean backupRuns) {
        PreferenceHelper.putBoolean("PREF_SETUP_FRAGMENT_TWO", backupRuns);
        navController.navigate(R.id.setupFragmentThree, null);
    }

    /**
     * Uploads the running backup once it is written (at once when it already is), through the
     * activity's lifetime, as this page closes before. PREF_SETUP_DRIVE, which hides home's
     * "Sync now", is set by the upload's outcome.
     */
    public final void uploadWhenWritten() {
        BackupViewModel model = viewModel;
        // The application context is used because the upload can outlive this fragment.
        Context context = requireContext().getApplicationContext();
        // The activity is the lifecycle owner, so the observer survives this page's view and ends
        // with the activity at the latest.
        model.repository.backupStatus.observe(requireActivity(), new Observer<BackupStatus>() {
            @Override
            public void onChanged(BackupStatus status) {
                BackupDetails details = status.getBackupDetails();
                // An earlier backup's success is passed over: the zip is named after the running one.
                if (details == null || !details.getBackupPath().endsWith(model.repository.backupName + ".zip")) return;
                // The observer is removed before the upload starts, so a status posted again does
                // not upload the same backup twice.
                model.repository.backupStatus.removeObserver(this);
                // PREF_SETUP_DRIVE ends up as the upload's success flag, and true hides home's
                // prompt.
                model.uploadBackupToDrive(details, context, success -> PreferenceHelper.putBoolean("PREF_SETUP_DRIVE", success));
            }
        });
    }

    public final void startGoogleSignIn() {
        // One sign-in asks for an ID token for Firebase, the drive.file scope and the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.firebase_web_client_id))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), gso).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * The account of the sign-in goes to GoogleSignInCallbacks, which keeps or turns off the Drive
     * choice; the Firebase sign-in with it runs next on the main thread.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            GoogleSignInCallbacks callbacks = new GoogleSignInCallbacks(this);
            // The listeners are attached whatever the result code, so a cancelled sign-in reaches
            // the failure side.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(callbacks).addOnFailureListener(callbacks);
            if (resultCode == Activity.RESULT_OK) {
                // Posting queues the work behind the current result handling on the main thread;
                // it runs only for RESULT_OK.
                new Handler(Looper.getMainLooper()).post(new com.calverel.smsrecovery.utilities.DeferredRunnable(22, this, data));
            }
        }
    }

    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        showLoadingDialog();
        // Only the ID token is passed, and the access token is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnSuccessListener(requireActivity(), authResult -> {
                    hideLoadingDialog();
                    PreferenceHelper.putBoolean("PREF_IS_SIGN_IN", true);
                })
                .addOnFailureListener(new com.calverel.smsrecovery.listeners.CallbackHolder(this));
    }

    public final void showLoadingDialog() {
        // The dialog is not shown once the activity is finishing.
        if (loadingDialog != null && !requireActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    public final void hideLoadingDialog() {
        // The method does nothing when the dialog was never created or is already hidden, so every
        // sign-in path may call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
