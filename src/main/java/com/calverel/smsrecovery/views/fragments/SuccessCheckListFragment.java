package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calverel.ez.recover.deleted.messages.R;

import app.databinding.HomeBinding;
import app.viewmodel.ViewModelFactory;
import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

/**
 * Last step of the backup wizard: the check list of what was done.
 */
public class SuccessCheckListFragment extends DaggerFragment {

    public HomeBinding binding;
    /**
     * Dagger field injection needs a non-private field.
     */
    @Inject
    public ViewModelFactory viewModelFactory;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_success_check_list, container, false);
        return binding.getRoot();
    }
}
