/*
 * Shows the latest backup's details through data binding and lets the user pick a backup zip to
 * restore. onViewCreated gets BackupViewModel from the injected factory, gives it to the binding
 * and forces a rebind. The Locate file link opens a FilePickerDialog whose selection goes to
 * FragmentCallbackAdapter. viewModel is set only in onViewCreated, so showBackupFilePicker cannot
 * run earlier.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.calverel.ez.recover.deleted.messages.R;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

import javax.inject.Inject;

import app.backup2.BackupViewModel;
import app.databinding.BackupDetailsBindingBase;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerFragment;

/**
 * Details of the latest backup (fragment_backup_details): date, time, size and counts bound from
 * the view model. "Locate file" picks a backup zip and asks before restoring it
 * (FragmentCallbackAdapter, BackupRestoreClickListener).
 */
public class BackupDetailFragment extends DaggerFragment {

    // The file picker's single selection mode.
    public static int selectionMode = DialogConfigs.SINGLE_MODE;
    public static int status = 0;

    @Inject
    public ViewModelFactory viewModelFactory;

    public BackupViewModel viewModel;
    public BackupDetailsBindingBase binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
        binding.viewModel = viewModel;
        // The view model was assigned straight to the binding field rather than through a setter,
        // so invalidateAll is needed to make the binding evaluate its expressions against it.
        binding.invalidateAll();
        binding.tvLocateFile.setOnClickListener(v -> showBackupFilePicker());
    }

    public final void showBackupFilePicker() {
        DialogProperties filePickerConfig = new DialogProperties();
        filePickerConfig.selection_mode = selectionMode;
        // Only .zip files are offered, starting in the backup folder of the settings.
        filePickerConfig.root = Environment.getExternalStorageDirectory();
        filePickerConfig.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        // The picker starts in this folder; getSettings() must be non-null here, unlike in
        // BackupsListFragment, which checks for null.
        filePickerConfig.offset = new File(viewModel.repository.getSettings().getBackupDefaultPath());
        filePickerConfig.extensions = new String[]{"zip"};
        FilePickerDialog dialog = new FilePickerDialog(requireActivity(), filePickerConfig);
        dialog.setTitle(getString(R.string.select_backup_file));
        dialog.show();
        // The listener is attached after show; a selection needs a user action, so the listener is
        // in place before any pick.
        dialog.setDialogSelectionListener(new FragmentCallbackAdapter(this));
    }
}
