/*
 * Tells DiffUtil how to compare two Contact lists. Identity is the raw contact id of each
 * contact's model, and content is Contact equality. A changed field in the same contact therefore
 * gives a change rather than a removal and an insertion.
 */
package app.backups;

import androidx.recyclerview.widget.DiffUtil;

import com.calverel.smsrecovery.model.Contact;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Contact oldContact = (Contact) oldItem;
        Contact newContact = (Contact) newItem;

        return Intrinsics.areEqual(oldContact, newContact);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Contact oldContact = (Contact) oldItem;
        Contact newContact = (Contact) newItem;

        return oldContact.getContactModel().getRawContactId() == newContact.getContactModel().getRawContactId();
    }
}
