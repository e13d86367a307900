/*
 * Permission-launcher callback that reduces a result to one granted flag. When the flag is false
 * it shows the denied message and stops. Otherwise, once READ_CONTACTS is actually held, it copies
 * the contacts box into SetupFragmentOne's static settings and saves them.
 */
package com.calverel.smsrecovery.views.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import java.util.Map;

import utils.PreferenceHelper;

/**
 * Results of SetupFragmentOne's permission launchers. Kinds 0 and 1 get one permission's Boolean
 * (POST_NOTIFICATIONS before a backup, READ_CONTACTS for the contacts box); kinds 2 and 3 get the
 * storage and media requests' map of grants.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final SetupFragmentOne fragment;

    public PermissionResultCallback(SetupFragmentOne fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        boolean granted;
        switch (kind) {
            case 0:
            case 1:
                // Boolean.TRUE.equals counts a null result as denied.
                granted = Boolean.TRUE.equals(result);
                break;
            default:
                // A map counts as granted when no entry is FALSE, so an empty map also counts as
                // granted.
                granted = !((Map) result).containsValue(Boolean.FALSE);
                break;
        }
        if (!granted) {
            PreferenceHelper.showPermissionDenied();
            return;
        }
        // Once contacts may be read, the contacts box that was flipped while the permission was
        // missing is kept in the settings.
        if (SetupFragmentOne.currentSettings != null && fragment.binding != null
                && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            SetupFragmentOne.currentSettings.setBackupContacts(fragment.binding.checkBoxContacts.isChecked());
            fragment.viewModel.saveSettings(SetupFragmentOne.currentSettings);
        }
    }
}
