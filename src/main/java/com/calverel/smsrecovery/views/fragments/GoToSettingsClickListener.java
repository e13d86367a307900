/*
 * Dialog button handler that closes the dialog and opens this app's page in the system app
 * settings, where a denied permission can be granted. The package name comes from
 * BaseApplication.instance. MainFragment receives the outcome under request code 101.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calverel.smsrecovery.BaseApplication;

/**
 * Positive button of the permission dialog: opens the app's system settings.
 */
public final class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainFragment fragment;

    public GoToSettingsClickListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before the settings screen opens with request code 101.
        dialog.cancel();
        // The "package" Uri opens the details page of this one app, not the general app list.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", BaseApplication.instance.getPackageName(), null));
        MainFragment.startFragmentActivityForResult(fragment, intent, 101);
    }
}
