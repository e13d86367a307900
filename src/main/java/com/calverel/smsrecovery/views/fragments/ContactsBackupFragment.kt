/*
 * Shows the contacts given to the constructor in a RecyclerView, or an empty-state view when that
 * list is empty. onViewCreated builds a ContactAdapter over the list, selects every row, and
 * passes search text, the select-all box and row selection to listener objects tagged with code 1.
 * Each change of the activity-scoped view model's loading LiveData redraws every row.
 */
package com.calverel.smsrecovery.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.backups.ContactAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ContactSearchBindingBase
import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.backup2.RestoreListViewModel

class ContactsBackupFragment(@JvmField val contacts: List<Contact> = listOf()) : Fragment() {
    /**
     * Monitor for the background snapshot of contacts; only that coroutine locks on it here.
     */
    @JvmField val lock = Object()
    @JvmField var viewModel: RestoreListViewModel? = null

    @JvmField var contactsAdapter: ContactAdapter? = null
    lateinit var binding: ContactSearchBindingBase


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_contacts, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so fragments of the same activity get the same view model
        // instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(RestoreListViewModel::class.java)
        if (contacts.isEmpty()) {
            binding.emptyState.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyState.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE

            // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed.
            // It copies the list off the main thread and resubmits the copy on the main thread;
            // the safe calls make that step do nothing while contactsAdapter is still null.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                val contactList = synchronized(lock) {
                    contacts.toList()
                }
                withContext(Dispatchers.Main) {
                    contactsAdapter?.submitList(contactList)
                    contactsAdapter?.notifyDataSetChanged()
                }
            }

            contactsAdapter = ContactAdapter(requireActivity())
            contactsAdapter!!.submitList(contacts)
            contactsAdapter?.selectionListener = FragmentSelectionListener(this, 1)
            contactsAdapter?.selectAll()
            binding.recyclerView.adapter = contactsAdapter
        }
        // Registered even for an empty list; the callback ignores the loading value and just
        // redraws all rows.
        viewModel?.loading?.observe(viewLifecycleOwner, FunctionObserver { contactsAdapter?.notifyDataSetChanged() })

        binding.editTextSearchNumber.addTextChangedListener(FilterTextWatcher(this, 1))
        binding.selectAllCheckBox.setOnClickListener(DispatchingClickListener(this, 1))

    }


}
