/*
 * Runnable that GDriveBackupListFragment's sign-in flow posts to the UI thread. For action 1 it
 * closes the fragment's loading dialog, and any other action value does nothing.
 */
package com.calverel.smsrecovery.views.fragments;

/**
 * UI-thread step of the Google Drive tab's sign-in result. Action 1 hides the loading dialog
 * before the Drive permission is requested.
 */
public final class FragmentUiAction implements Runnable {
    public final GDriveBackupListFragment fragment;
    public final int action;

    public FragmentUiAction(GDriveBackupListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 1) {
            fragment.hideLoadingDialog();
        }
    }
}
