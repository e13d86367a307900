/*
 * Reacts to typing in a text field on one of four screens, picked by the branch given at
 * construction. Branches 0 to 2 act in afterTextChanged: they build a filtered copy of the
 * fragment's full list and submit it to the adapter, leaving the source list untouched. Any other
 * branch acts in onTextChanged instead, copying the current text into the setup settings and
 * saving them on every change. The fragment passed in must be the type its branch casts to.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.calverel.smsrecovery.model.CallLog;
import com.calverel.smsrecovery.model.Contact;
import com.calverel.smsrecovery.model.ContactModel;
import com.calverel.smsrecovery.model.Sms;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

// Search field watcher: filters the lists of several screens, or stores the backup e-mail in setup.
public final class FilterTextWatcher implements TextWatcher {
    public final int branch;
    public final Fragment fragment;

    public FilterTextWatcher(Fragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Branches 0 to 2 ignore this callback, so their filtering runs once per edit, from
        // afterTextChanged.
        switch (branch) {
            case 0:
            case 1:
            case 2:
                break;
            default: {
                SetupFragmentTwo setupFragmentTwo = (SetupFragmentTwo) fragment;
                // Saving is skipped while the settings have not arrived or setup is not in
                // progress, and the typed text is then not stored at all.
                if (setupFragmentTwo.settingsModel != null && MainFragment.isSetupInProgress) {
                    setupFragmentTwo.settingsModel.setBackupEmailStr(s.toString());
                    // Every change saves the whole current text, so typing three letters saves
                    // three times.
                    setupFragmentTwo.viewModel.saveSettings(setupFragmentTwo.settingsModel);
                }
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (branch) {
            case 0: {
                // Filters call logs by number
                CallLogsFragment callLogsFragment = (CallLogsFragment) fragment;
                // Matching is a case-insensitive substring test on the number. The query "55"
                // keeps "+1 555 0100", and an empty query keeps every non-null entry.
                String query = editable.toString();
                try {
                    ArrayList filterList = new ArrayList();
                    ArrayList callLogList = callLogsFragment.callLogList;
                    if (callLogList == null) {
                        // Until the fragment has loaded its list there is nothing to filter, so
                        // the adapter keeps what it shows.
                        return;
                    }
                    // An empty source list also leaves the adapter as it was, instead of
                    // submitting an empty result.
                    if (callLogList.size() > 0) {
                        for (CallLog callLog : (ArrayList<CallLog>) callLogList) {
                            if (callLog != null && callLog.getNumber().toLowerCase().contains(query.toLowerCase())) {
                                filterList.add(callLog);
                            }
                        }
                        if (callLogsFragment.adapter != null) {
                            callLogsFragment.adapter.submitList(filterList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while filtering is reported to Crashlytics instead of
                    // crashing, and nothing is submitted for that edit.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
            case 1: {
                // Filters contacts by display name, ignoring case
                ContactsBackupFragment contactsBackupFragment = (ContactsBackupFragment) fragment;
                // Reading contacts and submitting the result both happen under the fragment's lock.
                synchronized (contactsBackupFragment.lock) {
                    ArrayList contacts = new ArrayList();
                    // Contacts with no model or no display name never match. An empty query keeps
                    // every named contact, since every string contains the empty string.
                    for (Object item : (Iterable) contactsBackupFragment.contacts) {
                        ContactModel contactModel = ((Contact) item).getContactModel();
                        if (contactModel != null) {
                            String displayName = contactModel.getDisplayName();
                            // The third argument turns on case-insensitive matching, so typing
                            // "an" keeps both "Anna" and "Dan".
                            if (displayName != null && kotlin.text.StringsKt.contains(displayName, String.valueOf(editable), true)) {
                                contacts.add(item);
                            }
                        }
                    }
                    if (contactsBackupFragment.contactsAdapter != null) {
                        contactsBackupFragment.contactsAdapter.submitList(contacts);
                    }
                }
                break;
            }
            case 2: {
                // Filters messages by number
                MessagesFragment messagesFragment = (MessagesFragment) fragment;
                String query = editable.toString();
                try {
                    ArrayList filterList = new ArrayList();
                    ArrayList smsList = messagesFragment.smsList;
                    if (smsList == null) {
                        return;
                    }
                    if (smsList.size() > 0) {
                        for (Sms sms : (ArrayList<Sms>) smsList) {
                            // Messages match on their number (the address the row shows). Those
                            // without one are left out, and an empty query keeps the rest.
                            if (sms != null && sms.getAddress() != null &&
                                query != null && sms.getAddress().toLowerCase().contains(query.toLowerCase())) {
                                filterList.add(sms);
                            }
                        }
                        if (messagesFragment.adapter != null) {
                            messagesFragment.adapter.submitList(filterList);
                        }
                    }
                } catch (Exception e) {
                    // Failures in this branch are only logged; unlike the call log branch, they
                    // are not sent to Crashlytics.
                    Log.e("BackupSMSFragment", "filter: " + e.getMessage(), e);
                }
                break;
            }
            // The setup branch has nothing to do after an edit, because it already saved in
            // onTextChanged.
            default:
                break;
        }
    }
}
