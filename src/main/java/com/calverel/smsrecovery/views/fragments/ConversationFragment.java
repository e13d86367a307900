/*
 * Shows one row per SMS sender address, with a message body and a contact name for each.
 * onCreateView inflates the layout and sets an adapter built from the address, body and name
 * lists. It then calls loadConversations, which queries the SMS provider and, for each address,
 * calls retrieveContactName to add a matching name. Next it gets the backup view model, starts a
 * message count task on the view model's repository, and observes that repository's new message
 * status. Last, it sets a click listener on the main activity's select all view.
 */
package com.calverel.smsrecovery.views.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.backups.ConversationAdapter;
import app.databinding.ConversationFragmentBinding;
import app.viewmodel.ViewModelFactory;
import utils.DialogCloseListener;
import app.backup2.BackupViewModel;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.CountMessagesTask;
import com.calverel.smsrecovery.views.activities.MainActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Dagger injects viewModelFactory when the fragment attaches, before onCreateView, and the
 * ViewModelProviders lookup needs it.
 */
public class ConversationFragment extends dagger.android.support.DaggerFragment {

    @Inject
    public ViewModelFactory viewModelFactory;
    public ConversationFragmentBinding binding;
    /**
     * Each entry joins one sender and body as number, newline, body, newline, added in step with
     * addresses and bodies.
     */
    public final ArrayList<String> conversations = new ArrayList<>();
    public final String sortOrder = Telephony.Sms.DEFAULT_SORT_ORDER;
    /**
     * addresses, bodies and contactNames are parallel, so entry i of each describes the same
     * sender as long as every contact lookup returns a cursor.
     */
    public final ArrayList<String> addresses = new ArrayList<>();
    public final ArrayList<String> bodies = new ArrayList<>();
    public final ArrayList<String> contactNames = new ArrayList<>();


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, container, false);
            binding.backButton.setOnClickListener(new DialogCloseListener(this, 4));
            ConversationAdapter adapter = new ConversationAdapter(getActivity(), addresses, bodies, contactNames, false);
            binding.conversationList.setAdapter(adapter);
            binding.conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
            // A failed SMS query leaves the list empty; the count and select all are still set.
            try {
                loadConversations();
            } catch (Exception e) {
                Log.e("ConversationFragment", "loadConversations: " + e.getMessage(), e);
            }

            // The view model is scoped to this fragment and created by the injected factory.
            BackupViewModel viewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(BackupViewModel.class);
            BackupRestoreRepository repository = viewModel.repository;
            new CountMessagesTask(repository, 3).execute();
            // Observing with the view lifecycle owner ends delivery when the view is destroyed, so
            // a recreated view does not pile up observers.
            repository.newMessagesStatus.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 3));

            // selectAllView is a static field on MainActivity, and setting a listener replaces the
            // one it had before.
            MainActivity.selectAllView.setOnClickListener(new SelectAllClickListener(this));

        } catch (Exception e) {
            Log.e("ConversationFragment", "onCreate: " + e.getMessage(), e);
        }
        return binding.getRoot();
    }


    /**
     * Reads one row per distinct address from the SMS provider and rebuilds all four lists from
     * those rows.
     */
    public final void loadConversations() {
        // The selection closes the provider's own parentheses early, so the clause becomes WHERE
        // (address IS NOT NULL) GROUP BY (address) and each address collapses to one row;
        // sortOrder is the provider default, newest first.
        Cursor cursor = getActivity().getContentResolver().query(
                Uri.parse("content://sms"),
                new String[] {"DISTINCT " + Telephony.TextBasedSmsColumns.ADDRESS, Telephony.TextBasedSmsColumns.BODY},
                "address IS NOT NULL) GROUP BY (address",
                null,
                sortOrder
        );

        int messageIndex = cursor.getColumnIndex(Telephony.Sms.BODY);
        int addressIndex = cursor.getColumnIndex(Telephony.Sms.ADDRESS);
        // The lists are cleared only after this check, so a missing body column or an empty result
        // returns with the earlier contents kept.
        if (messageIndex < 0 || !cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        conversations.clear();
        addresses.clear();
        bodies.clear();
        contactNames.clear();
        do {
            String senderNumber = cursor.getString(addressIndex);
            String message = cursor.getString(messageIndex);
            conversations.add(senderNumber + "\n" + message + "\n");
            addresses.add(senderNumber);
            bodies.add(message);
            retrieveContactName(senderNumber);
        } while (cursor.moveToNext());
        cursor.close();
    }

    /**
     * Looks up a number through the phone lookup filter URI and adds either the contact's display
     * name or, when no contact matches, the number itself. Example: for a number with no saved
     * contact, moveToFirst is false, nameAdded stays false, contactName still equals the number,
     * and the number is added.
     */
    private void retrieveContactName(String senderNumber) {
        // Define the URI for querying contacts
        Uri uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(senderNumber));

        // Define the projection for querying contact information
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};

        // Perform the query
        Cursor cursor = getContext().getContentResolver().query(
                uri,
                projection,
                null,
                null,
                null);

        // A null cursor adds nothing, and then contactNames ends up one entry shorter than
        // addresses.
        if (cursor != null) {
            String contactName = senderNumber;
            boolean nameAdded = false;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    contactName = cursor.getString(columnIndex);
                    contactNames.add(contactName);
                    nameAdded = true;
                }
            } finally {
                // Fall back to the number when no contact name was added
                if (!nameAdded && contactName.equals(senderNumber)) {
                    contactNames.add(senderNumber);
                }
                cursor.close();
            }
        }
    }
}
