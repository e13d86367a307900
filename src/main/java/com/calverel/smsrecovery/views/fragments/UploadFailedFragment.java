/*
 * Inflates the fragment_upload_failed layout through data binding and shows it unchanged. No
 * listeners, view model or injected fields are set up, so the page only displays the failure.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calverel.ez.recover.deleted.messages.R;

import app.databinding.FragmentUploadFailedBinding;
import dagger.android.support.DaggerFragment;

/**
 * Shown when a backup could not be uploaded to Google Drive.
 */
public class UploadFailedFragment extends DaggerFragment {

    public FragmentUploadFailedBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned unattached so the fragment manager can add it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_failed, container, false);
        return binding.getRoot();
    }
}
