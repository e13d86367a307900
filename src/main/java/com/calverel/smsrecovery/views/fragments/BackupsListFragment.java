/*
 * Lists the backups saved on the device, and imports or uploads them. onCreate registers the
 * result launcher, and onViewCreated builds BackupsAdapter with restoreBackup and
 * BackupUploadClickListener, then feeds it from the repository's live backup_details data through
 * ObserverDispatcher mode 2. Browse opens the system content picker for zip files, and
 * FilePickerResultListener gets the result. Uploads send selectedBackup, which must be set before
 * uploadToDrive runs; onActivityResult resumes an upload once an authorization step returns.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.adapter.BackupsAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

import app.backup2.BackupViewModel;
import app.databinding.LocalBackupsBaseBinding;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerFragment;

/**
 * Local tab of My backups: the backups saved on the device, with Browse to import a backup zip.
 */
public class BackupsListFragment extends DaggerFragment {

    /**
     * One of the two request codes onActivityResult reacts to; the other is 100.
     */
    public static final int REQUEST_CODE = 500;

    public interface OnFilePathReceivedListener {
        void onFilePathReceived(String path);
    }

    @Inject
    public ViewModelFactory viewModelFactory;

    public BackupViewModel viewModel;
    public LocalBackupsBaseBinding binding;
    public BackupsAdapter adapter;
    public final ArrayList backupList = new ArrayList();
    /**
     * Default backup folder from the settings, or empty when there are no settings.
     */
    public String backupPath = "";
    /**
     * Path of the imported backup that AlterBackupDialogListener reads when the restore is
     * confirmed.
     */
    public String filePath;
    /**
     * The backup uploadToDrive sends; while it is null, a returning authorization only hides the
     * loading dialog.
     */
    public BackupDetails selectedBackup;
    public SettingsModel settingsModel;
    /**
     * Set only when the parent fragment implements DriveLoadDataListener, and null otherwise.
     */
    public DriveLoadDataListener driveListener;
    /**
     * Created on the first showLoading and reused after that.
     */
    public ProgressDialog loadingDialog;
    public ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Copies the picked zip into the app's files folder and hands its path to the listener.
     */
    public static void processBackupFile(BackupsListFragment fragment, Uri fileUri, Context context, OnFilePathReceivedListener listener) {
        try {
            File dir = new File(context.getExternalFilesDir(null), "Imported");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = fileUri.getLastPathSegment();
            if (name == null || name.isEmpty()) {
                name = "backup.zip";
            }
            // getName keeps only the part after the last "/", so the target sits directly in dir;
            // for example, "primary:Download/b.zip" gives "b.zip".
            name = new File(name).getName();
            // A file of the same name in dir is overwritten, because FileOutputStream truncates
            // it.
            File target = new File(dir, name);
            InputStream in = context.getContentResolver().openInputStream(fileUri);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            // The listener runs on the calling thread, and only after both streams are closed.
            listener.onFilePathReceived(target.getAbsolutePath());
        } catch (Exception e) {
            Log.e("BackupsListFragment", "processBackupFile: " + e.getMessage(), e);
            // hideLoading is posted to the UI thread, so this method may be called from a worker
            // thread; on success, hiding the dialog is left to the listener.
            fragment.requireActivity().runOnUiThread(fragment::hideLoading);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the activity-result API requires launchers to be
        // registered before the fragment is started.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultListener(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backups_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
        if (getParentFragment() instanceof DriveLoadDataListener) {
            driveListener = (DriveLoadDataListener) getParentFragment();
        }
        // Null settings give an empty backupPath instead of a NullPointerException.
        backupPath = viewModel.repository.getSettings() == null ? "" : viewModel.repository.getSettings().getBackupDefaultPath();
        // this::restoreBackup fits the single-method IRestoreClick.
        adapter = new BackupsAdapter(requireActivity(), this::restoreBackup, new BackupUploadClickListener(this));
        // Set so the adapter's deleteBackup can remove the database record too.
        adapter.viewModel = viewModel;
        binding.backupsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.backupsRecyclerView.setAdapter(adapter);
        // The observer is tied to the view lifecycle, so it stops at onDestroyView, and a new one
        // is added with the next view.
        viewModel.repository.getBackupDetailsLive().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 2));
        binding.tvBrowse.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Only zip documents that can be opened as a stream are offered.
            intent.setType("application/zip");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        });
    }

    public void restoreBackup(BackupDetails details) {
        // RestoreActivity gets the tapped backup's path and date as extras.
        startActivity(new Intent(requireActivity(), RestoreActivity.class)
                .putExtra("restore_path", details.getBackupPath())
                .putExtra("backup_date", details.getBackupDate()));
    }

    /**
     * Uploads selectedBackup to Google Drive; notify passes the result on to the Drive tab.
     */
    public void uploadToDrive(Boolean notify) {
        // BackupUploadListener gets the fragment and the notify flag, so it can act on the upload
        // result.
        viewModel.uploadBackupToDrive(selectedBackup, requireContext(), new BackupUploadListener(this, notify));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setCancelable(false);
        }
        // The message is set on every call, not only when the dialog is created.
        loadingDialog.setMessage(getString(R.string.please_wait));
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in (500) or the Drive scope (100) granted: the upload that asked for it goes on.
        if ((requestCode == REQUEST_CODE || requestCode == 100) && resultCode == Activity.RESULT_OK && selectedBackup != null) {
            // An upload resumed after authorization passes FALSE for notify.
            uploadToDrive(Boolean.FALSE);
        } else if (requestCode == REQUEST_CODE || requestCode == 100) {
            // A canceled or failed authorization, or one that returns with no backup selected,
            // only ends the wait; other request codes are ignored.
            hideLoading();
        }
    }
}
