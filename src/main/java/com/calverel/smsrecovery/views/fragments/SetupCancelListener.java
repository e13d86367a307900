package com.calverel.smsrecovery.views.fragments;

import android.content.DialogInterface;

import helpers.PreferenceHelper;

// Turns scheduling off when the time dialog is cancelled before a time was chosen.
public final class SetupCancelListener implements DialogInterface.OnCancelListener {
    public final SetupFragmentThree fragment;

    public SetupCancelListener(SetupFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        // An empty scheduling time means no time was confirmed. Only then are the three radios and
        // time labels cleared and scheduling turned off. A stored time leaves everything as it
        // was.
        if (fragment.settingsModel.getSchedulingTime().equals("")) {
            fragment.binding.dailyRadio.setChecked(false);
            fragment.binding.weeklyRadio.setChecked(false);
            fragment.binding.monthlyRadio.setChecked(false);
            fragment.binding.dailyTimeText.setVisibility(8);
            fragment.binding.weeklyTimeText.setVisibility(8);
            fragment.binding.monthlyTimeText.setVisibility(8);
            fragment.settingsModel.setSchedulingEnabled(false);
            // The view model gets the change only during setup. Otherwise it stays in the local
            // model.
            if (MainFragment.isSetupInProgress) {
                fragment.scheduleViewModel.updateSettings(fragment.settingsModel);
            }
            PreferenceHelper.putString("alarm_set_day", "");
        }
    }
}
