/*
 * Runs a step-by-step backup setup wizard in a pager that cannot be swiped and is moved only by
 * the next and previous buttons. The static currentPage mirrors the pager position. The contents,
 * location and email flags decide whether next may advance. When no step change applies, a final
 * action launches QuickBackupActivity after checking permissions and, for Drive backups, a Google
 * sign-in. MainFragment.isSetupInProgress is true from view inflation until the fragment is
 * destroyed.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.backup2.BackupViewModel;
import app.backups.TitledFragmentPagerAdapter;
import app.databinding.SelectionFragmentBinding;
import app.viewmodel.ViewModelFactory;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import helper.AccountHelper;
import utils.PreferenceHelper;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.safedk.android.utils.Logger;

import dagger.android.support.DaggerFragment;

public class SelectionFragment extends DaggerFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives the fragment. onViewCreated resets it
     * to 0 for each new view.
     */
    public static int currentPage = 0;
    /**
     * All start false, so next is refused on page 0 until contentsSelected becomes true.
     */
    public boolean contentsSelected = false, locationSelected = false, emailValid = false;
    @Inject
    public ViewModelFactory viewModelFactory;
    public TitledFragmentPagerAdapter pagerAdapter;
    public SelectionFragmentBinding binding;
    public BackupViewModel viewModel;

    public void setupPager() {


        binding.viewPager.setAdapter(pagerAdapter);
        // Paging is turned off so that only the buttons change pages, which keeps currentPage in
        // step with the pager.
        binding.viewPager.setPagingEnabled(false);
        // Only the first step page is added here. The indicator is bound after this, once the
        // adapter has its page.
        pagerAdapter.addFragment(new SetupFragmentOne(), "1");//step1
        pagerAdapter.notifyDataSetChanged();
        binding.pageIndicator.setViewPager(binding.viewPager);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == binding.nextButton.getId()) {
                // Checks run in order. On page 0 the contents flag is checked. On page 1 the
                // location flag is checked, then the email flag. For example, page 1 with a
                // location chosen but an invalid email shows the email toast. The return stops the
                // later checks for pages 0 and 1.
                if (currentPage < 2) {
                    if (currentPage == 0 && !contentsSelected) {
                        PreferenceHelper.showToast(getString(R.string.select_contents_for_backup));
                    } else if (currentPage == 1 && !locationSelected) {
                        PreferenceHelper.showToast(getString(R.string.select_location_to_restore));
                    } else if (currentPage == 1 && !emailValid) {
                        PreferenceHelper.showToast(getString(R.string.enter_valid_email));
                    } else {

                        // A pending ad launches QuickBackupActivity instead of advancing and
                        // clears the flag, so the next valid press moves to the following page.
                        if (BaseApplication.quickBackupAdPending) {
                            Intent intent = new Intent(getActivity(), QuickBackupActivity.class);
                            safeStartActivityForResult(this, intent, 200);
                            BaseApplication.quickBackupAdPending = false;
                        } else {
                            currentPage += 1;
                            binding.viewPager.setCurrentItem(currentPage, true);
                        }

                    }
                    return;
                }
            }
            if (view.getId() == binding.previousButton.getId()) {
                // Pressing previous on page 0 does not return here and falls through to the label
                // check below.
                if (currentPage > 0) {
                    currentPage -= 1;
                    binding.viewPager.setCurrentItem(currentPage, true);
                    return;
                }
            }

            // The final action is picked by comparing the next button's label with a string
            // resource, so changing that label text changes whether this branch runs.
            if (binding.nextButton.getText().toString().equals(getString(R.string.select_contents_for_backup))) {
                if (PreferenceHelper.hasPermissions(getContext())) {
                    // Drive backups need the last signed-in Google account. When there is none, a
                    // toast is shown and sign-in starts instead of the backup.
                    if (viewModel.repository.getSettings().isBackupGoogleDrive()) {
                        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());
                        if (signInAccount != null) {

                            Intent intent = new Intent(getActivity(), QuickBackupActivity.class);
                            safeStartActivityForResult(this, intent, 200);
                        } else {
                            PreferenceHelper.showToast(getString(R.string.message_online_but_not_login));
                            AccountHelper.startSignIn(getActivity());
                        }

                    } else {
                        Intent intent = new Intent(getActivity(), QuickBackupActivity.class);
                        safeStartActivityForResult(this, intent, 200);
                    }
                } else
                    PreferenceHelper.showPermissionDenied();
            }

        } catch (Exception e) {
            Log.e("SelectionFragment", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        // Set here and cleared in onDestroy, so the flag stays true through view recreation while
        // the fragment itself lives.
        MainFragment.isSetupInProgress = true;
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_selection, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainFragment.isSetupInProgress = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            currentPage = 0;
            // The child fragment manager makes the step pages children of this fragment.
            pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
            binding.nextButton.setOnClickListener(this);
            binding.previousButton.setOnClickListener(this);

            binding.viewPager.addOnPageChangeListener(new SelectionPageChangeListener(this));
            setupPager();

            // The observer is tied to the view lifecycle, so it stops when the view is destroyed
            // even though the fragment lives on.
            viewModel.observeSettings().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
            // The counter text starts at step 1 of 3, matching currentPage 0.
            binding.pageCounter.setText("1/3");
        } catch (Exception e) {
            Log.e("SelectionFragment", "onCreate: " + e.getMessage(), e);

        }
    }

    // Logs the call, then starts the activity unless the intent is missing
    public static void safeStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // Request code 200 is passed through unchanged to the fragment's activity-result callback.
        fragment.startActivityForResult(intent, requestCode);
    }
}
