/*
 * Shows a two-tab pager of backup lists, with the local phone list first and the Drive list
 * second, beneath a native banner ad. onCreateView inflates the binding, and onViewCreated then
 * calls setupTabs, which rebuilds the fragment list, adapter and tab mediator. onDataLoaded
 * depends on that build having run, because it takes the Drive tab by its list position before
 * reloading it. A one-shot preference flag makes the pager open on the Drive tab.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ads.manager.MediationAdManager;
import app.backups.FragmentListPagerAdapter;
import app.databinding.BackupLocationViewBinding;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import utils.PreferenceHelper;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.android.support.DaggerFragment;

import java.util.ArrayList;

public class MyBackupsFragment extends DaggerFragment implements DriveLoadDataListener {

    public BackupLocationViewBinding binding;
    /**
     * Holds the tab pages in position order and is handed to the pager adapter; it is empty until
     * setupTabs runs.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter pagerAdapter;

    /**
     * Kept alongside the list: the same instance sits at index 1 of fragments.
     */
    public GDriveBackupListFragment driveFragment;


    /**
     * A false result does nothing. On true, the cast trusts index 1 to be the Drive list, so
     * calling this before setupTabs fills the list throws IndexOutOfBoundsException.
     */
    @Override
    public void onDataLoaded(boolean result) {

        if (result) {
            GDriveBackupListFragment fragment = (GDriveBackupListFragment) fragments.get(1);
            // Only reload the Drive list when the user is signed in
            if (PreferenceHelper.getBoolean("PREF_IS_SIGN_IN")) {
                fragment.loadBackupFileList();
            }
        }
    }

    public void setupTabs() {

        MediationAdManager.getInstance().showNativeBanner(requireActivity(), binding.adContainer,
                binding.shimmerLayout, getLayoutInflater(),
                R.layout.admob_native_banner_ad_without_border, R.layout.applovin_native_banner_ad_layout_without_border, "myBackups_nb",
                new NativeAdResultCallback(this, 13), 1);

        BackupsListFragment localFragment = new BackupsListFragment();
        driveFragment = new GDriveBackupListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Backup_Type","Local Phone");
        // Only the local list gets a "Local Phone" type argument; the Drive fragment is created
        // without arguments.
        localFragment.setArguments(bundle);


        // This order sets the tab positions: 0 is the local list and 1 is Drive. onDataLoaded
        // and setCurrentItem(1) both depend on it.
        // A recreated view builds its tabs again, so the previous pair is dropped first.
        fragments.clear();
        fragments.add(localFragment);
        fragments.add(driveFragment);

        pagerAdapter = new FragmentListPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // With just two tabs, a limit of 2 keeps both pages alive when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        pagerAdapter.notifyDataSetChanged();

        // The mediator must attach after the adapter is set, because it reads its tab count from
        // the pager's adapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new FragmentCallbackAdapter(this)).attach();

        // After the jump to the Drive tab, the flag is reset, so later visits open on the local
        // tab again.
        if(PreferenceHelper.getBoolean("LOAD_G_DRIVE_TAB")){
            binding.viewPager.setCurrentItem(1);
            PreferenceHelper.putBoolean("LOAD_G_DRIVE_TAB",false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_my_backups, viewGroup, false);

        } catch (Exception e) {
            Log.d("BackupDetailFragment", "onCreate: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

            MediationAdManager.getInstance().loadInterstitial(requireActivity(), "myBackup_close_i", true, false);
        }

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        Log.d("BackupDetailFragment", "onDestroy: MybackupsFragment");
        super.onDestroy();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            setupTabs();
        } catch (Exception e) {
            Log.e("BackupDetailFragment", "onCreate: " + e.getMessage(), e);
        }

    }

}
