/*
 * Runs a quick backup as soon as the screen opens and shows its progress. onCreate prepares ads,
 * gets BackupViewModel from the injected factory, resets the backup status and starts a BackupTask
 * on a background thread. It then observes message and call log counts and the repository's
 * backupStatus through observer classes built with mode numbers. The two buttons are wired to
 * QuickBackupClickListener modes 0 and 1.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import ads.manager.MediationAdManager;
import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.ActivityQuickBackupBinding;
import app.viewmodel.ViewModelFactory;
import app.backup2.BackupViewModel;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.BackupTask;

import java.util.concurrent.Executors;

public class QuickBackupActivity extends DaggerAppCompatActivity {

    public ActivityQuickBackupBinding binding;


    public BackupViewModel viewModel;

    @Inject
    public ViewModelFactory viewModelFactory;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        try {
            binding = DataBindingUtil.setContentView(QuickBackupActivity.this, R.layout.activity_quick_backup);


            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            getWindow().getDecorView().setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));


            // The interstitial is only loaded here under the backup_complete_i placement, not
            // shown.
            MediationAdManager.getInstance().loadInterstitial(this, "backup_complete_i", false, false);
            MediationAdManager.getInstance().showNativeBanner(QuickBackupActivity.this, binding.adFrame, binding.shimmerViewContainer, getLayoutInflater(), R.layout.admob_native_banner_ad, R.layout.applovin_native_banner_ad_layout, "quickBackup_nb", null, 1);

            viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
            // Runs before the backup task starts and before backupStatus gets its observer.
            viewModel.resetBackupStatus();

            SettingsModel settings = viewModel.repository.getSettings();
            // Shown before the task is queued, so it is visible while the backup runs.
            binding.loadingView.setVisibility(View.VISIBLE);
            BackupRestoreRepository repository = viewModel.repository;
            // The backup runs off the main thread on a new single-thread executor, given the value
            // of settings.isBackupGoogleDrive() and mode 0.
            Executors.newSingleThreadExecutor().execute(new BackupTask(repository, settings.isBackupGoogleDrive(), 0));

            // Both count observers get the same settings object the backup task read, with modes 0
            // and 1 for messages and call logs.
            viewModel.getMessageCountLiveData().observe(QuickBackupActivity.this, new BackupObserver(this, settings, 0));


            viewModel.getCallLogCountLiveData().observe(QuickBackupActivity.this, new BackupObserver(this, settings, 1));

            binding.ivBack.setOnClickListener(new QuickBackupClickListener(this, 0));
            binding.btnFinish.setOnClickListener(new QuickBackupClickListener(this, 1));

            viewModel.repository.backupStatus.observe(this, new BackupStatusObserver(this, 1));

        } catch (Exception e) {
            Log.e("QuickBackupActivity", "onCreate: " + e.getMessage(), e);
        }
    }


}
