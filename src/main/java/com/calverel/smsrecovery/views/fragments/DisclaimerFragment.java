/*
 * Runs the onboarding disclaimer screen: staggered entrance animations, a native ad, and a start
 * button that leads either to the main screen or to the permission screen. onViewCreated loads the
 * animations, asks for the ad with a callback that enables the start button, sets the animation
 * listeners, starts the first slide and schedules three delayed actions. onClick then picks the
 * destination from PreferenceHelper's permission check.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import app.databinding.DisclaimerFragmentBinding;
import utils.PreferenceHelper;

import com.calverel.ez.recover.deleted.messages.R;

public class DisclaimerFragment extends Fragment implements View.OnClickListener{

    public DisclaimerFragmentBinding binding;
    public Animation slideInAnimation, slideSecondAnimation, slideThirdAnimation, fadeInAnimation;
    public Boolean disclaimerAccepted = false;
    public NavController navController;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disclaimer, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assuming your fragment has a reference to the root navigation controller
        navController = Navigation.findNavController(binding.getRoot());

        // Each slide loads its own Animation from the same resource, so each view starts and ends
        // its own copy instead of sharing one stateful object.
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_right_animation);
        slideSecondAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_right_animation);
        slideThirdAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_right_animation);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_half_alpha);
        Log.d("LanguageChange","Disclaimer fragment ad called");
        // The ad callback can arrive after the fragment has left its activity, and the getActivity
        // check keeps it from touching the button then.
        MediationAdManager.getInstance().showNativeAdInLayout(requireActivity(), binding.loadingAdsBg, binding.languageNativeAdmobMediaView, getLayoutInflater(), R.layout.admob_small_native_media, R.layout.applovin_small_native_media, "onboarding_nm", () -> {
            if(getActivity()!=null) {
                enableStartButton();
            }
        }, 1);

        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // This 500 ms value overrides whatever duration the fade resource defines.
        fadeInAnimation.setDuration(500); // The duration controls the speed of the animation

        // The listeners are attached before any animation starts, so no start or end event is
        // missed.
        slideThirdAnimation.setAnimationListener(new DisclaimerHolder(this, 0));
        fadeInAnimation.setAnimationListener(new DisclaimerHolder(this, 1));

        binding.BackUp.startAnimation(slideInAnimation);
        binding.BackUp.setVisibility(View.VISIBLE);

        // The actions fire at one, two and six seconds; the first two Handlers use the calling
        // thread's looper, which here is the main thread, and the third names the main looper
        // outright.
        new Handler().postDelayed(new DisclaimerDelayedAction(this, 0), 1000);
        new Handler().postDelayed(new DisclaimerDelayedAction(this, 1), 2000);
        new Handler(Looper.getMainLooper()).postDelayed(new DisclaimerDelayedAction(this, 2), 6000);

        binding.btnStart.setOnClickListener(this);
    }
    /**
     * Sets full opacity together with enabling, so the button looks active once the ad callback
     * runs.
     */
    public final void enableStartButton(){
        binding.btnStart.setEnabled(true);
        binding.btnStart.setAlpha(1.0f);
    }

    @Override
    public final void onClick(View view) {
        // The id check keeps clicks from any other view from starting navigation.
        if(view.getId() == binding.btnStart.getId()){
            Analytics.getInstance().logEvent("DisclaimerFragment","disclaimer_start_btn");
            // not_first_run is stored only when permissions are already granted, so a user sent to
            // the permission screen has not recorded it yet.
            if(PreferenceHelper.hasPermissions(getContext())) {
                PreferenceHelper.putBoolean("not_first_run", true);
                // setPopUpTo removes back stack entries up to and including an existing
                // mainFragment before adding the new one, and single top avoids stacking a second
                // copy.
                navController.navigate(R.id.mainFragment, null,
                        new NavOptions.Builder()
                                .setLaunchSingleTop(true)
                                .setPopUpTo(R.id.mainFragment, true).build());
            } else {
                navController.navigate(R.id.permissionFragment, null);
            }
        }
    }
}
