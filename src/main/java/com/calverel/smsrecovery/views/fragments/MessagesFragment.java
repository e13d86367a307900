/*
 * Tab that shows a copy of the messages list in a RecyclerView with every item preselected, or an
 * empty state when there are none. The creator fills messages before the view exists.
 * onViewCreated copies that list into smsList, connects the adapter's selection to
 * FragmentSelectionListener, and routes search, select-all and the shared loading flag through the
 * dispatcher classes with tags 2 and 1.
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
import com.calverel.smsrecovery.model.Sms;

import java.util.ArrayList;
import java.util.List;

import app.backup2.RestoreListViewModel;
import app.backups.SmsAdapter;
import app.databinding.SearchMessagesBindingBase;

/**
 * One tab of BackupDetailActivity: the Sms items of the opened backup, searchable and
 * selectable; the selection goes to RestoreListViewModel for the restore.
 */
public class MessagesFragment extends Fragment {

    /**
     * The no-argument constructor gives position 0, and the framework uses that constructor when
     * it recreates the fragment.
     */
    public final int position;
    public List<Sms> messages = new ArrayList<>();
    /**
     * This working copy is what the adapter receives, so changes to it leave messages untouched.
     */
    public ArrayList<Sms> smsList = new ArrayList<>();
    public SmsAdapter adapter;
    public SearchMessagesBindingBase binding;
    public RestoreListViewModel viewModel;

    public MessagesFragment() {
        this(0);
    }

    public MessagesFragment(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_sms, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so every tab and the activity share one
        // RestoreListViewModel.
        viewModel = ViewModelProviders.of(requireActivity()).get(RestoreListViewModel.class);
        // A null messages list becomes an empty copy and leads to the empty state.
        smsList = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        if (smsList.isEmpty()) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only when there are messages; on the empty path it stays
            // null.
            adapter = new SmsAdapter(requireActivity());
            adapter.selectionListener = new FragmentSelectionListener(this, 2);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            // selectAll runs in the commit callback, after the list has been applied, so every
            // item is there to be selected.
            adapter.submitList(smsList, () -> adapter.selectAll());
        }
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // even if the fragment remains.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
        binding.editTextSearchNumber.addTextChangedListener(new FilterTextWatcher(this, 2));
        binding.selectAllCheckBox.setOnClickListener(new DispatchingClickListener(this, 2));
    }
}
