/*
 * Shows the call-log items of an opened backup as a list, or an empty state when there are none.
 * The host fills callLogs before the view is created; onViewCreated copies it into callLogList,
 * submits that to CallLogAdapter and selects every item once the list is applied. Selection,
 * search text, the select-all box and the shared view model's loading state are handled by
 * FragmentSelectionListener, FilterTextWatcher, DispatchingClickListener and ObserverDispatcher,
 * each given this fragment and mode 0.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.CallLog;
import com.calverel.smsrecovery.repository.CountMessagesTask;

import java.util.ArrayList;
import java.util.List;

import app.backup2.RestoreListViewModel;
import app.backups.CallLogAdapter;
import app.databinding.CallListBindingBase;

/**
 * One tab of BackupDetailActivity: the CallLog items of the opened backup, searchable and
 * selectable; the selection goes to RestoreListViewModel for the restore.
 */
public class CallLogsFragment extends Fragment {

    /**
     * Fixed at construction; the no-argument constructor, which the system uses when it recreates
     * the fragment, gives 0.
     */
    public final int position;
    /**
     * Input list set by the host; null is treated as empty.
     */
    public List<CallLog> callLogs = new ArrayList<>();
    public ArrayList<CallLog> callLogList = new ArrayList<>();
    public CallLogAdapter adapter;
    public CallListBindingBase binding;
    public RestoreListViewModel viewModel;

    public CallLogsFragment() {
        this(0);
    }

    public CallLogsFragment(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_calls, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every tab of the host shares one RestoreListViewModel.
        viewModel = ViewModelProviders.of(requireActivity()).get(RestoreListViewModel.class);
        // The copy keeps later changes to callLogs out of the list being shown.
        callLogList = callLogs == null ? new ArrayList<>() : new ArrayList<>(callLogs);
        if (callLogList.isEmpty()) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter = new CallLogAdapter(requireActivity());
            adapter.selectionListener = new FragmentSelectionListener(this, 0);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            // selectAll runs in the commit callback, after the list is applied, so every item
            // starts selected.
            adapter.submitList(callLogList, () -> adapter.selectAll());
            // Sorts callLogList off the main thread, then submits it again.
            new CountMessagesTask(this, 5).execute();
        }
        // Registered in both branches, so loading changes are seen even when the list is empty.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
        binding.editTextSearchNumber.addTextChangedListener(new FilterTextWatcher(this, 0));
        binding.selectAllCheckBox.setOnClickListener(new DispatchingClickListener(this, 0));
    }
}
