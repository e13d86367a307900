/*
 * Sends list selection events to one of three fragments, chosen by the type code: 0 for call logs,
 * 1 for contacts, and any other value for messages. onSelectAll writes the select-all flag into
 * that fragment's view model loading value. onItemsSelected posts the items to the view model's
 * list, stores them in its backup object, then queues a DeferredRunnable on the UI thread. Each
 * branch casts the fragment with as, so a fragment that does not match its type code throws
 * ClassCastException.
 */
package com.calverel.smsrecovery.views.fragments

import com.calverel.smsrecovery.utilities.DeferredRunnable
import androidx.fragment.app.Fragment
import com.calverel.smsrecovery.listeners.SelectionListener
import com.calverel.smsrecovery.model.CallLog
import com.calverel.smsrecovery.model.Contact
import com.calverel.smsrecovery.model.Sms
import java.util.ArrayList

class FragmentSelectionListener(
    @JvmField val fragment: Fragment,
    private val type: Int
) : SelectionListener {
    override fun onSelectAll(isSelected: Boolean) {
        when (type) {
            0 -> {                              // Call Logs
                (fragment as CallLogsFragment).viewModel.loading.value = isSelected

            }

            // The contacts view model is nullable, so a null view model or loading value makes
            // this update a no-op.
            1 -> {                         // Contacts
                (fragment as ContactsBackupFragment).viewModel?.loading?.value = isSelected

            }

            else -> {                      // Messages
                (fragment as MessagesFragment).viewModel.loading.value = isSelected
            }
        }
    }

    override fun onItemsSelected(items: java.util.ArrayList<*>) {
        when (type) {
            0 -> {                              // Call Logs
                (fragment as CallLogsFragment).apply {

                    // postValue allows calls from a background thread. The select-all update is
                    // likewise sent to the UI thread.
                    viewModel.backupList.postValue(items)
                    // The generic cast is unchecked, so it never verifies the element type of
                    // items at runtime.
                    viewModel.backup.callLogs = items as ArrayList<CallLog>?
                    requireActivity().runOnUiThread(DeferredRunnable(19, this@FragmentSelectionListener, items))
                }
            }

            1 -> {                         // Contacts
                (fragment as ContactsBackupFragment).apply {

                    viewModel?.restoreList?.postValue(items as ArrayList<Contact>)
                    // If viewModel or backup is null, the list is not stored, but the runnable
                    // below is still queued.
                    viewModel?.backup?.contacts = items as ArrayList<Contact>?
                    requireActivity().runOnUiThread(DeferredRunnable(20, this, items))
                }
            }

            else -> {                      // Messages
                (fragment as MessagesFragment).apply {
                    viewModel.messagesList.postValue(items)
                    viewModel.backup.messages = items as ArrayList<Sms>?
                    if (isAdded) {
                        // Reached only while the fragment is added, since requireActivity throws
                        // when the fragment has no activity.
                        requireActivity().runOnUiThread(DeferredRunnable(21, this@FragmentSelectionListener, items))
                    }
                }
            }
        }
    }
}
