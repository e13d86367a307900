/*
 * One callback object that serves three fragments, with each method casting the held fragment to
 * the type it needs. The switch callback updates notification settings on SetupFragmentThree, the
 * tab callback labels MyBackupsFragment's tabs, and the file-picker callback asks
 * BackupDetailFragment's user to confirm a restore. The caller must pass the matching fragment,
 * because calling a method with another fragment type throws ClassCastException.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.AlertDialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.activities.BackupRestoreClickListener;
import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.android.support.DaggerFragment;

import utils.DismissClickListener;
import utils.PreferenceHelper;

public final class FragmentCallbackAdapter implements DialogSelectionListener, TabLayoutMediator.TabConfigurationStrategy, IphoneSwitchView.OnCheckedChangeListener {
    public final DaggerFragment fragment;

    public FragmentCallbackAdapter(DaggerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        // The same checked value goes first to the preference and then to the in-memory settings
        // model.
        SetupFragmentThree setupFragmentThree = (SetupFragmentThree) this.fragment;
        PreferenceHelper.putBoolean("disable_notifications", checked);
        setupFragmentThree.settingsModel.setDisableNotifications(checked);
        // Settings are saved through the view model only while MainFragment.isSetupInProgress is
        // set. Otherwise only the preference and the model change.
        if (MainFragment.isSetupInProgress) {
            setupFragmentThree.scheduleViewModel.saveSettings(setupFragmentThree.settingsModel);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MyBackupsFragment myBackupsFragment = (MyBackupsFragment) this.fragment;
        // Position 0 is the local-phone tab and 1 is the Drive tab. Any other position leaves the
        // tab without text or icon.
        if (position == 0) {
            tab.setText(myBackupsFragment.getString(R.string.local_phone));
            tab.setIcon(R.drawable.ic_phone);
        } else if (position == 1) {
            tab.setText(myBackupsFragment.getString(R.string.google_drive));
            tab.setIcon(R.drawable.ic_drive);
        }
    }

    @Override
    public final void onSelectedFilePaths(String[] paths) {
        BackupDetailFragment backupDetailFragment = (BackupDetailFragment) this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(backupDetailFragment.getActivity());
        builder.setTitle(R.string.please_confirm);
        builder.setMessage(R.string.restore_message);
        // The restore runs only from the positive button, which gets the selected paths and kind
        // 2. The negative button only dismisses the dialog.
        builder.setPositiveButton(R.string.restore, new BackupRestoreClickListener(backupDetailFragment, paths, 2));
        builder.setNegativeButton(R.string.no, new DismissClickListener(7)).show();
    }
}
