/*
 * Shows the backup wizard's final page: two rows whose icon and text come from the
 * PREF_SETUP_DRIVE and PREF_SETUP_SCHEDULE flags, plus buttons to go home, open the drawer and
 * share the latest backup. onViewCreated draws the rows once, then registers statusListener so any
 * preference change redraws them. onDestroyView unregisters it before the views go away. The view
 * model, built from the injected factory, supplies the latest backup and the settings for sharing,
 * and a native ad banner fills the nativeAd slot.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.activities.MainActivity;

import ads.manager.MediationAdManager;
import app.backup2.BackupViewModel;
import app.backups.BackupActionClickListener;
import app.databinding.HomeBinding;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerFragment;
import utils.PreferenceHelper;


import javax.inject.Inject;

/**
 * Last step of the backup wizard: the check list of what was done.
 */
public class SuccessCheckListFragment extends DaggerFragment {

    /**
     * Set in onCreateView; showStatus and every click handler reach the views through it, so none
     * of them may run before then.
     */
    public HomeBinding binding;
    /**
     * Dagger field injection needs a non-private field.
     */
    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * Created in onViewCreated from viewModelFactory, so it is null before then; shareBackup
     * depends on it.
     */
    public BackupViewModel viewModel;
    // Kept in a field: the preferences hold their listeners weakly.
    public final SharedPreferences.OnSharedPreferenceChangeListener statusListener = (prefs, key) -> showStatus();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_success_check_list, container, false);
        return binding.getRoot();
    }

    /**
     * The upload and schedule rows show what the wizard stored: the Drive upload's outcome and
     * whether a schedule's alarm was set.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BackupViewModel.class);
        // Draws from the current flags at once, since the listener fires only on later changes.
        showStatus();
        // The Drive upload may end after this page opens: its stored outcome redraws the rows.
        PreferenceHelper.getPreferences().registerOnSharedPreferenceChangeListener(statusListener);

        // Home as the drawer's home row opens it, the wizard's pages taken off the back stack.
        binding.buttonGoHome.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.mainFragment, null,
                new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.mainFragment, true, false).build()));
        // The main menu is the drawer.
        binding.buttonMainMenu.setOnClickListener(v -> ((MainActivity) requireActivity()).drawerLayout.openDrawer(GravityCompat.START));
        binding.buttonshare.setOnClickListener(v -> shareBackup());

        MediationAdManager.getInstance().showNativeBanner(requireActivity(), binding.nativeAd, binding.shimmerViewContainer,
                getLayoutInflater(), R.layout.admob_native_banner_ad_without_border,
                R.layout.applovin_native_banner_ad_layout_without_border, "home_5_nb", null, 1);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down; a later preference change would otherwise
        // call showStatus on a binding whose views are no longer shown.
        PreferenceHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(statusListener);
        super.onDestroyView();
    }

    public final void showStatus() {
        // Any preference change, not only these two keys, reruns this method; it rereads both
        // flags each time, so the rows match what is stored.
        boolean uploaded = PreferenceHelper.getBoolean("PREF_SETUP_DRIVE");
        boolean scheduled = PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE");
        binding.uploadStatus.setImageResource(uploaded ? R.drawable.ic_language_checked : R.drawable.ic_language_uncheck);
        binding.scheduleStatus.setImageResource(scheduled ? R.drawable.ic_language_checked : R.drawable.ic_language_uncheck);
        binding.tvUpload.setText(uploaded ? R.string.uploaded_to_google_drive : R.string.upload_to_gdriveee);
        binding.tvSchedule.setText(scheduled ? R.string.backup_scheduled : R.string.create_backup_schedule_to_keep_your_data_safe);
    }

    /**
     * Shares the latest backup's zip as the backup list's share does.
     */
    public final void shareBackup() {
        try {
            // Any exception while fetching the latest backup, reading the settings or sharing is
            // logged with its stack trace, and the tap then has no other effect.
            BackupActionClickListener.share(viewModel.getLatestBackup(), viewModel.repository.getSettings());
        } catch (Exception e) {
            Log.e("SuccessCheckListFragment", "shareBackup: " + e.getMessage(), e);
        }
    }
}
