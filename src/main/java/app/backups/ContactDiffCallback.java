package app.backups;

import androidx.recyclerview.widget.DiffUtil;

import com.calverel.smsrecovery.model.Contact;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two contacts are the same item when their raw contact ids match. Contents are compared with
 * equals.
 */
public final class ContactDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object contact, Object obj) {
        Contact contact2 = (Contact) contact;
        Contact contact3 = (Contact) obj;

        return Intrinsics.areEqual(contact2, contact3);
    }

    @Override
    public final boolean areItemsTheSame(Object contact, Object obj) {
        Contact contact2 = (Contact) contact;
        Contact contact3 = (Contact) obj;

        // Every contact must have a ContactModel; a null model throws here.
        return contact2.getContactModel().getRawContactId() == contact3.getContactModel().getRawContactId();
    }
}
