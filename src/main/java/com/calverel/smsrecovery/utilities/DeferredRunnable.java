/*
 * Runs one of seven small deferred actions on two captured arguments, chosen by kind. The actions
 * are starting the Mobile Ads SDK, counting new contacts into a LiveData, reading every saved
 * backup into a one-element array, syncing a select-all switch with the selection in three list
 * fragments, and finishing Google sign-in. Nothing is returned. Each branch delivers its result
 * through LiveData, the array, a view or a fragment call, so callers read it after run()
 * completes. run() itself does no thread switching, so the caller decides where each branch runs.
 */
package com.calverel.smsrecovery.utilities;

import ads.manager.InitializationLogger;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.lifecycle.MutableLiveData;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.calverel.smsrecovery.views.fragments.CallLogsFragment;
import com.calverel.smsrecovery.views.fragments.ContactsBackupFragment;
import com.calverel.smsrecovery.views.fragments.FragmentSelectionListener;
import com.calverel.smsrecovery.views.fragments.MessagesFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.databinding.ContactSearchBindingBase;

import storage.dao.BackupDao;

import java.util.ArrayList;
import java.util.List;

import utils.PreferenceHelper;

/** Runs one of several deferred actions, selected by {@link #kind}, on the two captured arguments. */
public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run(). Only the listed values (16 to 22) have a branch; any other value
     * does nothing.
     */
    public final int kind;
    /**
     * Its type depends on a and is only checked by the cast inside each branch. A mismatched pair
     * fails with ClassCastException when run() is called, not at construction.
     */
    public final Object first;
    /**
     * This is the branch's second argument: a log tag, a MutableLiveData, a List array, an
     * ArrayList of selected items, or the sign-in result Intent.
     */
    public final Object second;

    /**
     * The kind comes first here, unlike BackgroundTaskRunnable, which takes its first object
     * before the int.
     */
    public DeferredRunnable(int type, Object first, Object second) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Shared result for the select-all branches (19 to 21). It starts true and is cleared only
        // when the selected and total counts differ.
        boolean checked = true;
        switch (this.kind) {
            case 16:
                Context context = (Context) this.first;
                String logTag = (String) this.second;
                // The tag is only passed on to InitializationLogger, which receives the SDK's
                // completion callback.
                MobileAds.initialize(context, new InitializationLogger(logTag));
                return;
            case 17:
                BackupRestoreRepository backupRestoreRepository = (BackupRestoreRepository) this.first;
                MutableLiveData mutableLiveData = (MutableLiveData) this.second;
                // Read before the try so that the catch can still load the fallback string.
                Context repositoryContext = backupRestoreRepository.context;
                try {
                    // All contacts are queried with every column, but only the row count is used.
                    Cursor contactsCursor = backupRestoreRepository.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    // A null cursor is treated as zero contacts.
                    int contactsCount = 0;
                    if (contactsCursor != null) {
                        // The count is taken and the cursor closed right away, because nothing
                        // else is read from it.
                        int count = contactsCursor.getCount();
                        contactsCursor.close();
                        contactsCount = count;
                    }
                    // New contacts are the current count minus the stored PREF_CONTACTS_COUNT. For
                    // example, 120 now and 100 stored gives "20" followed by newContactsText. A
                    // stored value above the current count, such as 130, goes negative and is
                    // clamped to 0.
                    int newContacts = contactsCount - PreferenceHelper.getInt("PREF_CONTACTS_COUNT");
                    if (newContacts < 0) {
                        newContacts = 0;
                    }
                    if (newContacts > 0) {
                        // postValue can be called from a background thread. Observers receive the
                        // value on the main thread, and only the latest pending value if several
                        // arrive before delivery.
                        mutableLiveData.postValue(newContacts + backupRestoreRepository.newContactsText);
                        return;
                    }
                    // Reached when there is no increase, including after clamping.
                    mutableLiveData.postValue(repositoryContext.getString(R.string.all_contacts_are_protected));
                    return;
                } catch (Exception exception) {
                    // Any failure while querying or counting posts the no-new-contacts text
                    // instead of an error.
                    mutableLiveData.postValue(repositoryContext.getString(R.string.no_new_contacts));
                    return;
                }
            case 18:
                BackupRestoreRepository repository = (BackupRestoreRepository) this.first;
                // The caller supplies the array and reads result[0] after run() returns. Before
                // that, it holds whatever the caller put there.
                List[] result = (List[]) this.second;
                BackupDao backupDao = repository.backupDao;
                // Every row of backup_details is read. The one-element array is the only output.
                result[0] = backupDao.getAllBackups();
                return;
            case 19:
                FragmentSelectionListener callLogsListener = (FragmentSelectionListener) this.first;
                ArrayList selectedCallLogs = (ArrayList) this.second;
                // The listener's fragment must be a CallLogsFragment here, or the cast throws
                // ClassCastException.
                CallLogsFragment callLogsFragment = (CallLogsFragment) callLogsListener.fragment;
                // The switch is checked only when every item is selected. Two empty lists also
                // count as all selected.
                if (selectedCallLogs.size() != callLogsFragment.callLogList.size()) {
                    checked = false;
                }
                callLogsFragment.binding.selectAllCheckBox.setChecked(checked);
                return;
            case 20:
                ContactsBackupFragment contactsBackupFragment = (ContactsBackupFragment) this.first;
                ArrayList selectedContacts = (ArrayList) this.second;
                ContactSearchBindingBase contactSearchBindingBase = contactsBackupFragment.binding;
                // A missing binding never reaches setChecked: the exception ends the branch.
                if (contactSearchBindingBase == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null selection list throws NullPointerException here, before any counts are
                // compared.
                kotlin.jvm.internal.Intrinsics.checkNotNull(selectedContacts);
                // Same rule as the call-log list: the switch is on only when the selected count
                // equals the total.
                if (selectedContacts.size() != contactsBackupFragment.contacts.size()) {
                    checked = false;
                }
                contactSearchBindingBase.selectAllCheckBox.setChecked(checked);
                return;
            case 21:
                FragmentSelectionListener messagesListener = (FragmentSelectionListener) this.first;
                ArrayList selectedMessages = (ArrayList) this.second;
                MessagesFragment messagesFragment = (MessagesFragment) messagesListener.fragment;
                // Same all-selected rule, applied to messages.
                if (selectedMessages.size() != messagesFragment.smsList.size()) {
                    checked = false;
                }
                messagesFragment.binding.selectAllCheckBox.setChecked(checked);
                return;
            case 22:
                SetupFragmentTwo setupFragment = (SetupFragmentTwo) this.first;
                Intent data = (Intent) this.second;
                // Extracts the completed sign-in result carried by data. It is only read by
                // getResult below.
                Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in did not succeed, and then
                    // firebaseAuthWithGoogle is not called.
                    setupFragment.firebaseAuthWithGoogle(signedInAccountFromIntent.getResult(ApiException.class));
                    return;
                } catch (ApiException exception) {
                    // The failure is not passed on. The branch returns normally and nothing is
                    // posted or rethrown.
                    exception.getMessage();
                    return;
                }
        }
    }
}
