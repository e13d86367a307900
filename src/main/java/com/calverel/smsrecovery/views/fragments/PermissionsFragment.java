/*
 * Runs the permission screen: the allow button starts disabled with a progress bar, a native ad
 * loads, and a delayed task is posted. Clicking allow either moves on at once, when permissions
 * are already held, or requests a permission set chosen by API level. onRequestPermissionsResult
 * handles that request. On full grant it pops back if setup was already done, or on first run it
 * marks setup done and opens the main screen. On denial it asks again or sends the user to app
 * settings. The "not_first_run" preference is the state shared between the click path and the
 * result path.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import app.databinding.PermissionViewBinding;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.utilities.AppUtils;
import utils.PreferenceHelper;

public class PermissionsFragment extends Fragment implements View.OnClickListener {

    public NavController navController;
    /**
     * Set only in onAttach, and only when the context is an Activity. It is the activity passed to
     * the ad call in onViewCreated.
     */
    public Activity hostActivity;
    public PermissionViewBinding binding;

    public void showAllowButton() {
        // Without this guard, getString would throw IllegalStateException if the fragment is no
        // longer attached when this runs.
        if (!isAdded()) {
            return;
        }
        binding.allowButton.setEnabled(true);
        binding.allowText.setText(getString(R.string.allow));
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof Activity)
            hostActivity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        try {

            if (view.getId() == binding.allowButton.getId()) {
                Analytics.getInstance().logEvent("AllowPermission", "permission_allow_btn");
                // Permissions are already held, so there is no request. Setup is marked done, the
                // interstitial is shown and the main screen opens straight away.
                if (PreferenceHelper.hasPermissions(getContext())) {
                    PreferenceHelper.putBoolean("not_first_run", true);
                    MediationAdManager.getInstance().showInterstitialSplash(requireActivity(), "quickBackup_close_i");
                    navController.navigate(R.id.mainFragment, null);
                } else {
                    // API 33 and up requests a different permission array. Request code 7 must
                    // match the check in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermissions(PreferenceHelper.permissionsApi33, 7);
                    } else {
                        requestPermissions(PreferenceHelper.permissionsLegacy, 7);
                    }
                }
            } else if (view.getId() == binding.privacyPolicyText.getId()) {
                Analytics.getInstance().logEvent("Notice", "permission_privacypolicy_text");
                AppUtils.openPrivacyPolicy(getContext());
            }
        } catch (Exception e) {
            Log.e("DisclaimerFragment", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {

        try {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_permissions, viewGroup, false);

        } catch (Exception e) {
            Log.e("DisclaimerFragment", "onCreate: " + e.getMessage(), e);
        }

        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are left to the superclass only.
        if (requestCode == 7) {
            try {
                Log.e("onRequestPermissions", "" + grantResults.length);

                // An empty result array means the request finished without answers, as when it is
                // cancelled. That case falls to the toast below.
                if (grantResults.length > 0) {
                    boolean granted = true;
                    // One denial is enough to fail the whole request. For example, {GRANTED,
                    // DENIED} gives granted = false after the second entry.
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        // The flag is already set, so this screen is simply popped to return to
                        // the previous destination.
                        if (PreferenceHelper.getBoolean("not_first_run")) {
                            navController.popBackStack();
                        } else {
                            PreferenceHelper.putBoolean("not_first_run", true);
                            MediationAdManager.getInstance().showInterstitialSplash(requireActivity(), "onboarding_i");

                            // Popping up to mainFragment inclusively, with single-top, clears any
                            // earlier main screen from the back stack, so only one copy remains
                            // after the navigate.
                            NavOptions navOptions = new NavOptions.Builder()
                                    .setLaunchSingleTop(true)
                                    .setPopUpTo(R.id.mainFragment, true, false)
                                    .build();

                            navController.navigate(R.id.mainFragment, null, navOptions);
                        }
                    }  else {
                        // When the helper says a rationale applies, the same request is repeated
                        // with an explanatory toast. Otherwise the app settings screen is opened,
                        // where the user must grant the permissions by hand.
                        boolean showRationale = PreferenceHelper.shouldShowPermissionRationale(getActivity());
                        if(showRationale) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestPermissions(PreferenceHelper.permissionsApi33, 7);
                            } else {
                                requestPermissions(PreferenceHelper.permissionsLegacy, 7);
                            }
                            PreferenceHelper.showToast(PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                        }
                        else
                            PreferenceHelper.openAppSettings(getActivity());
                    }
                } else {
                    // The empty-result case shows only the toast and does not ask again.
                    PreferenceHelper.showToast(PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                }

            } catch (Exception e) {
                Log.e("DisclaimerFragment", "onCreate: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // The button stays unusable until showAllowButton enables it again and hides the
            // progress bar.
            binding.allowButton.setEnabled(false);
            binding.allowText.setText(getString(R.string.please_wait));
            binding.progressBar.setVisibility(View.VISIBLE);

            MediationAdManager.getInstance().showNativeBanner(hostActivity,binding.adContainer,binding.shimmerLayout,getLayoutInflater(),R.layout.admob_small_native_media,R.layout.applovin_small_native_media,"permission_nm",
                    new NativeAdResultCallback(this, 15),1);

            // The controller is found from this view's root and must be set before any click or
            // permission result arrives. The listeners are therefore attached after it.
            navController = Navigation.findNavController(binding.getRoot());
            binding.allowButton.setOnClickListener(this);
            binding.privacyPolicyText.setOnClickListener(this);


            // A Handler built with no argument uses the current thread's looper, so the task runs
            // on the main thread after 3000 ms.
            new Handler().postDelayed(new UiRunnable(this,3),3000);

        } catch (Exception e) {
            Log.e("DisclaimerFragment", "onCreate: " + e.getMessage(), e);
        }
    }
}
