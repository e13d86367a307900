/*
 * Shows the contents of one backup archive, whose path arrives as the "backupPath" extra, in tabs,
 * and lets the user restore a chosen subset of its items. onCreate builds the layout, obtains two
 * ViewModels from the injected factory, attaches LiveData observers and then loads the backup
 * through the shared ViewModel's repository into a pager. The restore button passes the selection
 * ViewModel's backup to the repository and starts RestoreActivity with the same path. Going back
 * with some, but not all, items selected asks for confirmation, subject to the static warnOnExit
 * flag.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.backups.BackupPagerAdapter;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Backup;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.ActivityBackupDetailBinding;
import app.viewmodel.ViewModelFactory;
import javax.inject.Inject;
import app.backup2.BackupViewModel;
import app.backup2.RestoreListViewModel;

/**
 * Activity to display the details of a backup.
 */
public class BackupDetailActivity extends DaggerAppCompatActivity {

    public ActivityBackupDetailBinding binding;
    /**
     * Because the flag is static, every instance shares it and it keeps its value across launches
     * in the same process; when it is false, back never warns.
     */
    public static Boolean warnOnExit = true;

    // ViewModel for general backup operations.
    public BackupViewModel sharedViewModel;
    // ViewModel holding the current selection.
    public RestoreListViewModel viewModel;

    /**
     * DaggerAppCompatActivity injects this field during super.onCreate, so it is set before the
     * ViewModels are requested.
     */
    @Inject
    public ViewModelFactory viewModelFactory;


    /**
     * Stays null when the extra is missing or the archive fails to load; onBackPressed then treats
     * back as plain navigation.
     */
    public Backup backup;

    /**
     * Initializes the activity, sets up the UI, and prepares the ViewModels.
     *
     * @param savedInstanceState The saved instance state Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backup_detail);

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            return insets;
        });
        getWindow().getDecorView().setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));

        // Any setup exception is only logged, which leaves the screen partly initialised rather
        // than closing it.
        try {
            // Initialize ViewModels using the factory.
            sharedViewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(RestoreListViewModel.class);
            // Both calls use the ViewModels obtained just above, so they must stay after them.
            observeViewModel();
            loadBackupFromIntent();

            // Back navigation listener.
            binding.backButton.setOnClickListener(view -> onBackPressed());

            // Close button listener.
            binding.closeButton.setOnClickListener(v -> onBackPressed());

            // Restore the selected items: the repository hands them to RestoreActivity.
            binding.btnRestore.setOnClickListener(v -> {
                sharedViewModel.repository.selectedBackup = viewModel.backup;
                startActivity(new Intent(this, RestoreActivity.class).putExtra("restore_path", getIntent().getStringExtra("backupPath")).putExtra("selected_items", true));
            });

        } catch (Exception e) {
            Log.e("BackupDetailActivity", "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Loads the backup whose path was passed via the intent and sets up the ViewPager.
     */
    public void loadBackupFromIntent() {
        if (getIntent().hasExtra("backupPath")) {
            String backupPath = getIntent().getStringExtra("backupPath");
            if (backupPath != null) {
                // The archive is loaded synchronously on the calling thread. A null result leaves
                // the pager without an adapter.
                backup = sharedViewModel.repository.loadBackupFromZip(backupPath);
                Log.d("sdssd", "getIntentData: " + new Gson().toJson(backupPath));

                if (backup != null) {
                    Log.d("sdssd", "getIntentData: " + backup.getCallLogs().size());
                    Log.d("sdssd", "getIntentData: " + backup.getMessages().size());

                    // Only the name is copied onto the selection ViewModel's own backup object,
                    // not the loaded item lists.
                    viewModel.backup.setBackupName(backup.getBackupName());
                    BackupPagerAdapter pagerAdapter = new BackupPagerAdapter(this, backup);
                    binding.viewPager.setAdapter(pagerAdapter);
                    binding.viewPager.setOffscreenPageLimit(3);
                    // TabLayoutMediator needs the pager's adapter at attach time, so this must
                    // follow setAdapter.
                    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new com.calverel.smsrecovery.listeners.DispatchingListener(this, 0)).attach();
                }
            }
        }
    }

    /**
     * Sets up observers for LiveData in the RestoreListViewModel.
     */
    public void observeViewModel() {
        // Each LiveData gets its own BackupDetailObserver, distinguished by the index 0 to 3.
        viewModel.messagesList.observe(this, new BackupDetailObserver(this, 0));
        viewModel.backupList.observe(this, new BackupDetailObserver(this, 1));
        viewModel.restoreList.observe(this, new BackupDetailObserver(this, 2));
        viewModel.loading.observe(this, new BackupDetailObserver(this, 3));
    }

    /**
     * Handles back button presses, potentially showing a warning dialog if items are selected.
     */
    @Override
    public void onBackPressed() {
        if (backup == null) {
            Log.e("BackupDetailActivity", "Backup object is null");
            super.onBackPressed();
            return;
        }

        // The three selection lists are compared, in this order, with the message, call log and
        // contact totals below. A null list counts as zero selected.
        int selectedMessages = (viewModel.messagesList.getValue() != null) ? ((java.util.List) viewModel.messagesList.getValue()).size() : 0;
        int selectedCallLogs = (viewModel.backupList.getValue() != null) ? ((java.util.List) viewModel.backupList.getValue()).size() : 0;
        int selectedContacts = (viewModel.restoreList.getValue() != null) ? ((java.util.List) viewModel.restoreList.getValue()).size() : 0;

        int totalMessages = (backup.getMessages() != null) ? backup.getMessages().size() : 0;
        int totalCallLogs = (backup.getCallLogs() != null) ? backup.getCallLogs().size() : 0;
        int totalContacts = (backup.getContacts() != null) ? backup.getContacts().size() : 0;

        // With the warning off, back leaves at once. With nothing selected, the screen stays open
        // and only loading is reset. A partial selection asks first. For example, 3 of 5 messages
        // with 0 of 0 elsewhere shows the dialog, while 5 of 5 with 0 of 0 elsewhere leaves
        // directly.
        if (warnOnExit) {
            if (selectedMessages != 0 || selectedCallLogs != 0 || selectedContacts != 0) {
                if (selectedMessages != totalMessages || selectedCallLogs != totalCallLogs || selectedContacts != totalContacts) {
                    // Show a confirmation dialog if only part of the items is selected.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.selection_warning);
                    builder.setMessage(R.string.selection_warning_desc);

                    builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        dialog.dismiss();
                        // Calling super from the lambda runs the activity's own back handling and
                        // skips this override, so the dialog is not shown again.
                        super.onBackPressed();
                    });

                    builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
                    builder.show();
                } else {
                    super.onBackPressed();
                }
            } else {
                viewModel.loading.setValue(false);
            }
        } else {
            super.onBackPressed();
        }
    }
}
