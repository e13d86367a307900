/*
 * Runs the first backup setup screen, where the user picks messages, call logs and contacts,
 * chooses between all conversations and a custom selection, and starts a backup. Each checkbox
 * change goes through onCheckedChanged, which reads the settings model from the view model's
 * repository, edits it and saves it back; onResume writes the stored values back onto the boxes.
 * onCreateView inflates the layout and sets up the ads. onViewCreated then creates the view model,
 * the observers and the listeners, so anything that uses viewModel depends on it having run. A
 * rewarded-ad gate can hide the create-backup button behind a watch-ad button until a counter
 * reaches a remote-config limit. Tapping create backup checks the needed permission, navigates on
 * and runs BackupTask on a background thread.
 */
package com.calverel.smsrecovery.views.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.repository.BackupTask;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import dagger.android.support.DaggerFragment;
import app.databinding.SettingsBaseBinding;
import typeface.DialogUtils;
import app.viewmodel.ViewModelFactory;
import utils.PreferenceHelper;
import app.backup2.BackupViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class SetupFragmentOne extends DaggerFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IMediationRewardedCallbackListener {

    /**
     * Static, so it is shared by every instance of this fragment. It is overwritten both by the
     * settings observer and by each onCheckedChanged call.
     */
    public static SettingsModel currentSettings;
    public NavController navController;
    public BackupViewModel viewModel;
    public SettingsBaseBinding binding;
    /**
     * Updated by the contact-count observer and copied into preferences by startBackup. It stays 0
     * until the first count arrives.
     */
    public int contactsCount = 0;

    @Inject
    public ViewModelFactory viewModelFactory;

    public ProgressDialog progressDialog;
    /**
     * Requests one permission at a time and is used for both POST_NOTIFICATIONS and READ_CONTACTS.
     * Like the other launchers, it is registered during construction, since the Activity Result
     * API requires registration before the fragment is created.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultCallback(this, 0));

    public AlertDialog alertDialog;

    /**
     * Launched from the permission dialog with WRITE_EXTERNAL_STORAGE when the dialog is not
     * asking for contacts.
     */
    public final ActivityResultLauncher<String[]> storagePermissionsLauncher;
    public final ActivityResultLauncher<String[]> mediaPermissionsLauncher;

    {
        registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 1));

        // Instance initializers and field initializers run in textual order during construction,
        // so both final launchers are assigned here before any lifecycle callback can use them.
        storagePermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 2));

        mediaPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 3));

    }

    @Override
    public final void onAdFailedToShow() {
        dismissProgressDialog();
    }

    @Override
    public final void onAdFailedToLoad() {
        dismissProgressDialog();
        // When no ad can be loaded, the create-backup button comes back, so a failed load does not
        // block the backup.
        binding.buttonWatchAd.setVisibility(View.GONE);
        binding.buttonCreateBackup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdDismissed() {
        dismissProgressDialog();
        // Paired with onAdShowed: show_open_ad is false while the rewarded ad is on screen and
        // goes back to true once it is dismissed.
        PreferenceHelper.putBoolean("show_open_ad", true);
        PreferenceHelper.putBoolean("is_showing_rewarded", false);

    }

    @Override
    public final void onAdShowed() {
        dismissProgressDialog();
        PreferenceHelper.putBoolean("show_open_ad", false);
        PreferenceHelper.putBoolean("is_showing_rewarded", true);

    }

    @Override
    public final void onNoInternet() {
        dismissProgressDialog();
        PreferenceHelper.showToast(getString(R.string.error_no_internet));
    }

    /**
     * Gating happens only when ads are enabled, the remote limit is non-zero and the stored
     * counter is below it. For example, with limit 3 and count 1 the watch-ad button shows and an
     * ad starts loading; with count 3 the create button shows. When ads are disabled, neither
     * branch runs and both buttons keep their layout visibility.
     */
    public final void showBackupRewardedAd() {
        if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
            if (RemoteConfigValues.getInstance().getSmsRewardedAdBackup() != 0 && PreferenceHelper.getInt("backup_rewarded_ad_count") < RemoteConfigValues.getInstance().getSmsRewardedAdBackup()) {
                binding.buttonCreateBackup.setVisibility(View.GONE);
                binding.buttonWatchAd.setVisibility(View.VISIBLE);
                MediationAdManager.getInstance().loadRewardedAd(getActivity(),
                        "Backup_r", this);
            } else {
                binding.buttonWatchAd.setVisibility(View.GONE);
                binding.buttonCreateBackup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * progressDialog is null before onCreateView and after onDestroy, so every ad callback can
     * call this at any time.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }


    @Override
    public final void onAdClicked() {
        dismissProgressDialog();
    }

    @Override
    public final void onAdLoaded() {
        dismissProgressDialog();
    }


    /**
     * This also fires for setChecked calls from onClick and onResume, not only user taps. Changes
     * made while no settings are stored are not saved. Without
     * READ_CONTACTS the contacts box still flips on screen, but the setting is left unchanged and
     * the permission dialog opens instead.
     */
    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        try {
            // Read afresh: a copy kept from an earlier page would undo the changes made since.
            currentSettings = viewModel.repository.getSettings();
            if (currentSettings == null) return;

            // Views are matched by id because this fragment is the single listener for all three
            // boxes.
            if (v.getId() == binding.checkBoxMessages.getId()) {
                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup_message_checkbox");
                currentSettings.setBackupMessages(binding.checkBoxMessages.isChecked());
                // Enabled on every messages change; the check after the chain disables it again if
                // the box was just unchecked.
                binding.textViewAdvance.setEnabled(true);
            } else if (v.getId() == binding.checkBoxCallLogs.getId()) {
                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup_calllog_checkbox");
                currentSettings.setBackupCallLogs(binding.checkBoxCallLogs.isChecked());
            } else if (v.getId() == binding.checkBoxContacts.getId()) {
                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup_contact_checkbox");
                // The permission is checked at the moment of the change, so revoking it in system
                // settings is caught here.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(R.string.contact_permission_required, R.string.we_need_to_read_your_contacts, true);
                } else {
                    currentSettings.setBackupContacts(binding.checkBoxContacts.isChecked());
                }
            }
            // Runs after a change to any box, so an unchecked messages box always disables the
            // Advanced link and hides its panel.
            if (!binding.checkBoxMessages.isChecked()) {
                binding.textViewAdvance.setEnabled(false);
                binding.layoutAdvance.setVisibility(View.GONE);
            }
            // Saved even when the contacts branch left the model unchanged; the save then writes
            // back the values just read.
            viewModel.saveSettings(currentSettings);

        } catch (Exception e) {
            Log.e("SetupFragmentOne", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            if (v.getId() == binding.layoutBackupMessages.getId()) {
                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup_message_layout");
                // Toggling the box fires onCheckedChanged, which saves the change, so a row tap
                // and a box tap end in the same place.
                binding.checkBoxMessages.setChecked(!binding.checkBoxMessages.isChecked());

            } else if (v.getId() == R.id.textViewAdvance) {
                binding.layoutAdvance.setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.radioButton_selectAllMessagesCalls) {
                binding.radioButtonSelectAllMessagesCalls.setChecked(true);
                binding.radioButtonCustomSelect.setChecked(false);
                // Persisted so that onCreateView and onResume can restore the selection mode on
                // the next visit.
                PreferenceHelper.putBoolean("PREF_CUSTOM_SELECT", false);

                // The empty state is detected from the label text, so this check only works while
                // the observers set exactly the no_messages and no_call_logs strings.
                if (binding.textViewMessages.getText().toString().equals(getString(R.string.no_messages))) {
                    binding.layoutBackupMessages.setEnabled(false);
                    binding.checkBoxMessages.setEnabled(false);

                } else {
                    // Rows with data are checked as well as enabled, and each setChecked saves the
                    // setting through onCheckedChanged.
                    binding.checkBoxMessages.setChecked(true);
                    binding.layoutBackupMessages.setEnabled(true);
                    binding.checkBoxMessages.setEnabled(true);
                }

                if (binding.textViewCallLogs.getText().toString().equals(getString(R.string.no_call_logs))) {
                    binding.layoutBackupCallLogs.setEnabled(false);
                    binding.checkBoxCallLogs.setEnabled(false);
                } else {
                    binding.checkBoxCallLogs.setChecked(true);
                    binding.layoutBackupCallLogs.setEnabled(true);
                    binding.checkBoxCallLogs.setEnabled(true);
                }
            } else if (v.getId() == R.id.radioButton_customSelect) {
                binding.radioButtonSelectAllMessagesCalls.setChecked(false);
                binding.radioButtonCustomSelect.setChecked(true);
                PreferenceHelper.putBoolean("PREF_CUSTOM_SELECT", true);
                // The conversation screen is expected to store the counts that onCreateView shows
                // as selected/total.
                navController.navigate(R.id.conversationFragment, null);
            } else if (v.getId() == binding.layoutBackupCallLogs.getId()) {

                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup_calllog_layout");

                binding.checkBoxCallLogs.setChecked(!binding.checkBoxCallLogs.isChecked());
            } else if (v.getId() == binding.layoutBackupContacts.getId()) {
                binding.checkBoxContacts.setChecked(!binding.checkBoxContacts.isChecked());
            } else if (v.getId() == R.id.buttonCreateBackup) {
                // On API 33 and above, only notification permission is checked; below that, only
                // storage permission is. In both cases a missing permission makes this tap return
                // without starting a backup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(R.string.storage_permission_required, R.string.we_need_to_save_your_backup, false);
                    return;
                }

                Analytics.getInstance().logEvent("SetupFragmentOne", "screen1_backup");

                // With no box checked, a dialog is shown instead of a backup.
                if (!binding.checkBoxMessages.isChecked() && !binding.checkBoxCallLogs.isChecked() && !binding.checkBoxContacts.isChecked()) {
                    Dialog dialog = DialogUtils.createNothingSelectedDialog(getActivity());
                    dialog.show();
                } else {
                    startBackup();
                }
            }

        } catch (Exception e) {
            Log.e("SetupFragmentOne", "onCreate: " + e.getMessage(), e);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout is inflated first and then bound, so binding is set before the try block and
        // is never null afterwards, even if a later step throws.
        View view = inflater.inflate(R.layout.fragment_setup_one, container, false);
        binding = SettingsBaseBinding.bind(view);

        try {
            // Preloads the interstitial for the completion screen while the user is still choosing
            // options.
            MediationAdManager.getInstance().loadInterstitial(requireActivity(), "backup_complete_i", true, false);

            if (PreferenceHelper.getBoolean("PREF_CUSTOM_SELECT")) {
                binding.layoutAdvance.setVisibility(View.VISIBLE);
                binding.radioButtonCustomSelect.setChecked(true);
                int totalSize = PreferenceHelper.getInt("PREF_TOTAL_CONVERSATION_SIZE");
                int selectedSize = PreferenceHelper.getInt("PREF_SELECTED_CONVERSATION_SIZE");
                // Shown as selected over total; for example, stored values 4 and 10 give "4/10". A
                // negative value in either key skips the text.
                if (totalSize >= 0 && selectedSize >= 0) {
                    binding.textViewConversationCount.setText(selectedSize + "/" + totalSize);
                }
            }

            //smsScreen2UI Visibility
            Log.d("SetupFragmentOne", "onCreateView: Visibility===> Screen 2: " + RemoteConfigValues.getInstance().getSmsScreen2UI());
            RemoteConfigValues.getInstance().getSmsScreen2UI().equalsIgnoreCase("ui_v1");

            // Showing native ad
            MediationAdManager.getInstance().showNativeAdInLayout(requireActivity(), binding.frameNativeAd, binding.layoutNativeAdLoading, getLayoutInflater(),
                    R.layout.admob_native_ad_media_without_border, R.layout.applovin_native_ad_layout_media_without_border,
                    "home_2_nb", new NativeAdLoadCallback(this), 1);

            // Created before showBackupRewardedAd, so the ad callbacks always have a dialog to
            // dismiss.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            showBackupRewardedAd();
            binding.buttonWatchAd.setOnClickListener(new BackupAdClickListener(this,
                    0));

        } catch (Exception e) {
            Log.e("SetupFragmentOne", "onCreate: " + e.getMessage(), e);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the field makes later ad callbacks skip the cancel through
        // dismissProgressDialog's null check.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Reapplies saved settings to the checkboxes each time the screen returns. The setChecked
     * calls here pass through onCheckedChanged, which saves the stored model with the same value,
     * so nothing stored changes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Repeats the onCreateView restore, because returning from the conversation screen may
            // not recreate the view.
            if (PreferenceHelper.getBoolean("PREF_CUSTOM_SELECT")) {
                binding.layoutAdvance.setVisibility(View.VISIBLE);
                binding.radioButtonCustomSelect.setChecked(true);
            }

            // If onViewCreated failed before assigning viewModel, this line throws and the catch
            // block below logs the error.
            SettingsModel model = viewModel.repository.getSettings();
            if (binding != null && model != null) {
                binding.checkBoxMessages.setChecked(model.isBackupMessages());
                binding.checkBoxCallLogs.setChecked(model.isBackupCallLogs());
                binding.checkBoxContacts.setChecked(model.isBackupContacts());
                if (binding.checkBoxMessages.isChecked()) {
                    binding.textViewAdvance.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Log.e("SetupFragmentOne", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onRewardedVideoCompleted() {
        dismissProgressDialog();
        // The new value comes first, then the key. For example, a count of 2 becomes 3; with a
        // limit of 3, the next showBackupRewardedAd call shows the create button directly.
        PreferenceHelper.putInt(PreferenceHelper.getInt("backup_rewarded_ad_count") + 1, "backup_rewarded_ad_count");
        binding.buttonWatchAd.setVisibility(View.GONE);
        binding.buttonCreateBackup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            navController = Navigation.findNavController(view);

            // The view model is scoped to this fragment through the injected factory. It must be
            // set before setupViewModelObservers, which hands it to the binding.
            viewModel = new ViewModelProvider(this, viewModelFactory).get(BackupViewModel.class);

            setupViewModelObservers();
            setupClickListeners();

            // Keeps the static currentSettings in step with the stored settings and ignores null
            // emissions.
            viewModel.observeSettings().observe(getViewLifecycleOwner(), settingsModel -> {
                if (settingsModel != null) {
                    currentSettings = settingsModel;
                }
            });

        } catch (Exception e) {
            Log.e("SetupFragmentOne", "onCreate: " + e.getMessage(), e);
        }
    }

    public final void setupViewModelObservers() {
        // The data-binding expressions need this lifecycle owner to observe LiveData held by the
        // view model.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        // An empty contact list disables the row and shows the "no contacts" text; a non-empty
        // list re-enables it and gives back the row's own text from the layout.
        CharSequence contactsText = binding.textViewContacts.getText();
        viewModel.getContactCountLiveData().observe(getViewLifecycleOwner(), count -> {
            // LiveData emits the count as an Object, so it is cast to Integer here; the cast value
            // is also what startBackup stores.
            contactsCount = (Integer) count;
            if (contactsCount == 0) {
                binding.layoutBackupContacts.setEnabled(false);
                binding.checkBoxContacts.setEnabled(false);
                binding.textViewContacts.setText(getString(R.string.no_contacts));
            } else {
                binding.layoutBackupContacts.setEnabled(true);
                binding.checkBoxContacts.setEnabled(true);
                binding.textViewContacts.setText(contactsText);
            }
        });

        viewModel.getCallLogCountLiveData().observe(getViewLifecycleOwner(), count -> {
            // A zero count disables the row and shows the no-call-logs text; a non-zero count
            // re-enables the row without changing its text.
            if ((Integer) count == 0) {
                binding.layoutBackupCallLogs.setEnabled(false);
                binding.checkBoxCallLogs.setEnabled(false);
                binding.textViewCallLogs.setText(getString(R.string.no_call_logs));
            } else {
                binding.layoutBackupCallLogs.setEnabled(true);
                binding.checkBoxCallLogs.setEnabled(true);
            }
        });

        // Without READ_CONTACTS, the dialog is shown each time the view is created. The contact
        // count is observed above either way.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
        ) != PackageManager.PERMISSION_GRANTED) {
            // The label is set to the no-contacts text up front, before any count comes in.
            binding.textViewContacts.setText(getString(R.string.no_contacts));
            showPermissionDialog(R.string.contact_permission_required, R.string.we_need_to_read_your_contacts, true);
        }
    }

    /**
     * The fragment handles every event itself, and onClick and onCheckedChanged branch by view id.
     * These listeners must be in place before onResume so that its setChecked calls pass through
     * onCheckedChanged.
     */
    public final void setupClickListeners() {
        binding.checkBoxMessages.setOnCheckedChangeListener(this);
        binding.checkBoxCallLogs.setOnCheckedChangeListener(this);
        binding.checkBoxContacts.setOnCheckedChangeListener(this);
        binding.buttonCreateBackup.setOnClickListener(this);
        binding.textViewAdvance.setOnClickListener(this);
        binding.layoutAdvance.setOnClickListener(this);
        binding.radioButtonSelectAllMessagesCalls.setOnClickListener(this);
        binding.radioButtonCustomSelect.setOnClickListener(this);
        binding.layoutBackupMessages.setOnClickListener(this);
        binding.layoutBackupCallLogs.setOnClickListener(this);
        binding.layoutBackupContacts.setOnClickListener(this);
    }

    // Show Permission Dialog
    public final void showPermissionDialog(int title, int message, Boolean requestContacts) {
        // Does nothing when the fragment is not attached, so callers need no attachment check of
        // their own.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            final ViewGroup contentParent = requireActivity().findViewById(android.R.id.content);
            LayoutInflater factory = LayoutInflater.from(requireActivity());

            final View view = factory.inflate(R.layout.dialog_custom_permission, contentParent, false);
            builder.setView(view);

            Button allow = view.findViewById(R.id.btn_allow);
            Button cancel = view.findViewById(R.id.btn_cancel);

            final TextView dialogTitle = view.findViewById(R.id.dialog_title);
            final TextView dialogMessage = view.findViewById(R.id.dialog_message);

            final AlertDialog dialog = builder.create();
            // The dialog's window exists only after create(), so the background and gravity are
            // set between create and show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // set title for alert dialog
            dialogTitle.setText(title);
            // set message for alert dialog

            dialogMessage.setText(message);

            // Allow closes the dialog and then asks the system, for contacts or for storage as
            // chosen by requestContacts; Cancel only closes it.
            allow.setOnClickListener(v -> {
                dialog.cancel();
                if (requestContacts) {
                    permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                } else {
                    storagePermissionsLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });

            cancel.setOnClickListener(v -> dialog.cancel());
        }
    }

    /**
     * The contact count is stored only when contacts are selected. Both flags are written before
     * navigating, so the next screen can read them. The backup then runs on a new single-thread
     * executor, off the main thread, and each call creates another executor, which ends with
     * its task.
     */
    public final void startBackup() {
        if (binding.checkBoxContacts.isChecked()) {
            PreferenceHelper.putInt(contactsCount, "PREF_CONTACTS_COUNT");
        }
        PreferenceHelper.putBoolean("PREF_SETUP_BACKUP", true);
        PreferenceHelper.putBoolean("PREF_SETUP_DRIVE", false);

        // Navigation happens first; the backup task then starts on its own thread, so the next
        // screen appears without waiting for it.
        navController.navigate(R.id.setupFragmentTwo, null);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BackupTask(viewModel.repository, false, 0));
        executor.shutdown();
    }
}
