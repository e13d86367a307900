/*
 * Restores one backup zip chosen on an earlier screen. onCreate builds the screen behind a loading
 * dialog and starts a background task. extractFile, parseBackup and loadFile turn the zip into the
 * Backup held in backup, and showBackup posts its three counts to the main thread. restoreBackup
 * puts the ticked lists on the shared BackupRestoreRepository and starts its restore; a progress
 * value of -1 then swaps in the final layout. The rewarded ad callbacks close the loading dialog,
 * and a completed video leads into restoreBackup, as the plain restore button does for premium
 * users.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.Backup;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import analytics.Analytics;
import app.backup2.BackupViewModel;
import app.databinding.RestoreSummaryBindingBase;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity;
import utils.PreferenceHelper;

/**
 * Restore screen. It opens the backup zip passed as "restore_path", shows how many messages, call
 * logs and contacts it holds, and restores the ticked ones. Users without premium go through the
 * reward dialog first.
 */
public class RestoreActivity extends DaggerAppCompatActivity implements IMediationRewardedCallbackListener {
    /**
     * Request code of the default SMS app change; its result comes back through defaultSmsLauncher.
     */
    public static int requestCode = 4;
    public RestoreSummaryBindingBase binding;
    /**
     * viewModel.repository carries the picked selectedBackup in and takes the restore input back,
     * and its progress and errorMessage values drive this screen.
     */
    public BackupViewModel viewModel;
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Set from the repository's selection in onCreate or by loadFile. While it is null,
     * restoreBackup only shows an error toast.
     */
    public Backup backup;
    /**
     * Bound to the main looper, so showBackup, which runs off the main thread, can hand the view
     * updates over.
     */
    public Handler handler;
    public String filePath;
    public String selectedBackupId;
    public Dialog rewardDialog;
    /**
     * One dialog serves first for loading and then, with its message changed, for the restore. The
     * ad callbacks, the progress observer and onDestroy all close it through the same isShowing
     * check.
     */
    public ProgressDialog progressDialog;
    public ActivityResultLauncher<Intent> defaultSmsLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge runs before setContentView so the window draws behind the system bars; the
        // insets listener below pads the content back into view.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Any exception thrown during setup is logged below and not rethrown.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_restore);
            // The whole decor view is padded by the system bar sizes, and the insets are returned
            // as received.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            getWindow().getDecorView().setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));

            handler = new Handler(Looper.getMainLooper());
            // DaggerAppCompatActivity injects viewModelFactory during super.onCreate, so this line
            // must stay after that call.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
            // The default SMS app change answers here; a positive answer restores the selection.
            defaultSmsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new com.calverel.smsrecovery.listeners.DispatchingListener(this, 0));

            // Null when the launching intent has no "restore_path" extra.
            filePath = getIntent().getStringExtra("restore_path");
            // From BackupDetailActivity only the items picked there are offered, not the whole file.
            if (getIntent().getBooleanExtra("selected_items", false)) backup = viewModel.repository.selectedBackup;
            selectedBackupId = filePath;
            String backupDate = getIntent().getStringExtra("backup_date");
            // Without a "backup_date" extra, tvDate keeps the text from the layout.
            if (backupDate != null) binding.tvDate.setText(backupDate);

            // Each option is enabled by RestoreCountUpdater once the backup is read.
            binding.cbMessages.setEnabled(false);
            binding.cbCallLogs.setEnabled(false);
            binding.cbContacts.setEnabled(false);
            // The final layout stays hidden until the progress observer sees -1.
            binding.layoutFinal.setVisibility(View.GONE);
            // Premium users restore at once; everyone else goes through the reward dialog.
            if (PreferenceHelper.getBoolean("is_ads_disabled")) {
                binding.tvRestore.setVisibility(View.VISIBLE);
                binding.llRestoreRewardAd.setVisibility(View.GONE);
            } else {
                binding.tvRestore.setVisibility(View.GONE);
                binding.llRestoreRewardAd.setVisibility(View.VISIBLE);
            }
            binding.ivBack.setOnClickListener(v -> onBackPressed());
            binding.btnFinish.setOnClickListener(v -> finish());
            binding.tvRestore.setOnClickListener(v -> {
                Analytics.getInstance().logEvent("RestoreActivity", "restore_btn");
                restoreBackup();
            });
            // The reward button uses RestoreDialogClickListener mode 1; showRewardAdDialog wires
            // modes 0, 2 and 3 to the dialog's own buttons.
            binding.llRestoreRewardAd.setOnClickListener(new RestoreDialogClickListener(this, 1));

            progressDialog = new ProgressDialog(this);
            // Not cancelable, so back or an outside tap cannot close it while the zip is read;
            // only code closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.loadinggg));
            progressDialog.show();

            // The repository outlives this screen: a finished restore's -1 must not close this one.
            viewModel.repository.progress.setValue(null);
            // Observed with this activity as owner, so LiveData stops delivering once the activity
            // is destroyed.
            viewModel.repository.progress.observe(this, progress -> {
                // finalizeRestore posts -1 when every step has run.
                if (progress != null && progress == -1) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    binding.mainLayout.setVisibility(View.GONE);
                    binding.layoutFinal.setVisibility(View.VISIBLE);
                }
            });
            viewModel.repository.errorMessage.observe(this, message -> {
                if (message != null && !message.isEmpty()) PreferenceHelper.showToast(message);
            });

            // The zip is read off the main thread; the original file is kept.
            Executors.newSingleThreadExecutor().execute(new com.calverel.smsrecovery.utilities.BackgroundTaskRunnable(this, 17, Boolean.FALSE, progressDialog));
        } catch (Exception e) {
            // The stack trace is logged with the message.
            Log.e("RestoreActivity", "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Unzips the backup at path into the app's Unzipped folder and returns the JSON file it holds.
     */
    public static File extractFile(String path) throws Exception {
        // finalizeRestore deletes this folder once the restore has run.
        File outDir = new File(BaseApplication.appContext.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name) + "/Unzipped/");
        // If the folder cannot be made, the FileOutputStream below throws, and the exception goes
        // to the caller.
        if (!outDir.exists()) outDir.mkdirs();
        File extracted = null;
        // The zip stream is closed whether the loop ends normally or throws.
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                // Directory entries are skipped; only file entries are written.
                if (entry.isDirectory()) continue;
                // Only the last part of the entry name is kept, so files from subfolders land
                // directly in Unzipped: an entry named data/backup.json becomes
                // Unzipped/backup.json.
                File out = new File(outDir, new File(entry.getName()).getName());
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    // zis.read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    int n;
                    while ((n = zis.read(buffer)) > 0) fos.write(buffer, 0, n);
                }
                // The zip is expected to hold a single JSON file.
                if (extracted == null) extracted = out;
            }
        }
        // Null when the zip held no file entries at all.
        return extracted;
    }

    /**
     * Returns the text of the extracted JSON file.
     */
    public static String parseBackup(File file) throws Exception {
        try (FileInputStream is = new FileInputStream(file)) {
            // The buffer is sized from file.length(), and the loop repeats because one read may
            // return fewer bytes than asked.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                // If the file turns out shorter than its reported length, the loop stops early,
                // and only the bytes actually read are decoded.
                if (n < 0) break;
                read += n;
            }
            // An empty file gives an empty string.
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        }
    }

    /**
     * Gson turns the text into a Backup and the file name, e.g. backup.json, becomes its name.
     * backup stays null when Gson yields null, as it does for empty text, and then no name is set;
     * malformed JSON throws to the caller.
     */
    public final void loadFile(File file) throws Exception {
        backup = new Gson().fromJson(parseBackup(file), Backup.class);
        if (backup != null) backup.setBackupName(file.getName());
    }

    /**
     * Called off the main thread: the counts are posted to the UI.
     */
    public final void showBackup(Backup backup) {
        if (backup == null) return;
        // A missing list counts as 0, so a backup without contacts still shows its other counts.
        int messages = backup.getMessages() != null ? backup.getMessages().size() : 0;
        int callLogs = backup.getCallLogs() != null ? backup.getCallLogs().size() : 0;
        int contacts = backup.getContacts() != null ? backup.getContacts().size() : 0;
        // RestoreCountUpdater modes 0, 1 and 2 carry the message, call log and contact counts in
        // that order.
        handler.post(new RestoreCountUpdater(this, messages, 0));
        handler.post(new RestoreCountUpdater(this, callLogs, 1));
        handler.post(new RestoreCountUpdater(this, contacts, 2));
    }

    /**
     * Restores the ticked parts of the backup. Messages need this app to be the default SMS app;
     * the switch is asked first and its positive result calls this again.
     */
    public final void restoreBackup() {
        if (backup == null) {
            PreferenceHelper.showToast(getString(R.string.some_error_while_restoring));
            return;
        }
        boolean messages = binding.cbMessages.isChecked();
        boolean callLogs = binding.cbCallLogs.isChecked();
        boolean contacts = binding.cbContacts.isChecked();
        if (!messages && !callLogs && !contacts) {
            PreferenceHelper.showToast(getString(R.string.select_contents_for_backup));
            return;
        }
        // The restore continues only through the launcher's result; this call stops here.
        if (messages && !getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this))) {
            // When no default SMS app is set, getDefaultSmsPackage returns null. That also differs
            // from this package, so null is what gets saved for ResetSmsAppClickListener.
            PreferenceHelper.putString("Default Sms App", Telephony.Sms.getDefaultSmsPackage(this));
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, getPackageName());
            defaultSmsLauncher.launch(intent);
            return;
        }
        // The new Backup holds only the ticked lists. An unticked or missing part becomes an empty
        // list, so none of the three is null. E.g. with messages and contacts ticked, the call
        // logs list is empty.
        Backup selected = new Backup();
        selected.setBackupName(backup.getBackupName());
        selected.setMessages(messages && backup.getMessages() != null ? backup.getMessages() : new ArrayList());
        selected.setCallLogs(callLogs && backup.getCallLogs() != null ? backup.getCallLogs() : new ArrayList());
        selected.setContacts(contacts && backup.getContacts() != null ? backup.getContacts() : new ArrayList());
        BackupRestoreRepository repository = viewModel.repository;
        repository.backup = selected;
        repository.restoreStep = 1;
        // The same dialog is reused with the restoring message; the progress observer closes it
        // when -1 arrives.
        progressDialog.setMessage(getString(R.string.restoring));
        progressDialog.show();
        repository.initRestoreProcess();
    }

    /**
     * The reward dialog: subscribe, watch an ad, or close.
     */
    public final void showRewardAdDialog(View view) {
        // Inflated with a null parent, so the root layout parameters are dropped; setLayout below
        // sets the dialog's width to match the screen.
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_reward_ad, null, false);
        rewardDialog = new Dialog(this);
        try {
            // requestFeature must run before setContentView. A null window throws
            // NullPointerException here, which is logged, and the dialog is still shown with
            // default styling.
            rewardDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            rewardDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            rewardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (NullPointerException e) {
            Log.e("RestoreActivity", "showRewardAdDialog: " + e.toString());
        }
        rewardDialog.setContentView(dialogView);
        // Mode 0 serves the subscribe button, 2 the close button and 3 the watch ad button.
        dialogView.findViewById(R.id.btn_subscribe).setOnClickListener(new RestoreDialogClickListener(this, 0));
        dialogView.findViewById(R.id.img_close).setOnClickListener(new RestoreDialogClickListener(this, 2));
        dialogView.findViewById(R.id.btn_watch_ad).setOnClickListener(new RestoreDialogClickListener(this, 3));
        rewardDialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Without an ad the restore button takes the reward button's place, so the user is not stuck.
     */
    public final void showRestoreButton() {
        dismissProgressDialog();
        binding.llRestoreRewardAd.setVisibility(View.GONE);
        binding.tvRestore.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToShow() {
        showRestoreButton();
    }

    @Override
    public final void onAdFailedToLoad() {
        showRestoreButton();
    }

    /**
     * Once the rewarded ad closes, the open ad flag comes back on and the rewarded flag goes off;
     * onAdShowed sets them the other way round.
     */
    @Override
    public final void onAdDismissed() {
        dismissProgressDialog();
        PreferenceHelper.putBoolean("show_open_ad", true);
        PreferenceHelper.putBoolean("is_showing_rewarded", false);
    }

    /**
     * While the rewarded ad is on screen, other code reading these flags sees that an open ad must
     * not show.
     */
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

    @Override
    public final void onAdClicked() {
        dismissProgressDialog();
    }

    @Override
    public final void onAdLoaded() {
        dismissProgressDialog();
    }

    /**
     * The earned reward leads into the same restoreBackup that the plain restore button calls for
     * premium users.
     */
    @Override
    public final void onRewardedVideoCompleted() {
        dismissProgressDialog();
        restoreBackup();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so that neither stays attached to the destroyed activity.
        dismissProgressDialog();
        if (rewardDialog != null && rewardDialog.isShowing()) rewardDialog.dismiss();
    }
}
