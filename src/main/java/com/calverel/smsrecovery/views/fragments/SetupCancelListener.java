package com.calverel.smsrecovery.views.fragments;

import android.content.DialogInterface;
import android.view.View;

import utils.PreferenceHelper;

// Turns scheduling off when the time dialog is cancelled before a time was chosen.
public final class SetupCancelListener implements DialogInterface.OnCancelListener {
    public final SetupFragmentThree fragment;

    public SetupCancelListener(SetupFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        // An empty scheduling time means no time was confirmed. Only then are the three switches and
        // time labels cleared and scheduling turned off. A stored time leaves everything as it
        // was.
        if (fragment.settingsModel.getSchedulingTime().equals("")) {
            fragment.binding.materialSwitch1.setChecked(false);
            fragment.binding.materialSwitch2.setChecked(false);
            fragment.binding.materialSwitch3.setChecked(false);
            fragment.binding.selectedTimeDAILY.setVisibility(View.GONE);
            fragment.binding.selectedTimeWEEKLY.setVisibility(View.GONE);
            fragment.binding.selectedTimeMONTHLY.setVisibility(View.GONE);
            fragment.settingsModel.setSchedulingEnabled(false);
            // The view model gets the change only during setup. Otherwise it stays in the local
            // model.
            if (MainFragment.isSetupInProgress) {
                fragment.scheduleViewModel.saveSettings(fragment.settingsModel);
            }
            PreferenceHelper.putString("alarm_set_day", "");
        }
    }
}
