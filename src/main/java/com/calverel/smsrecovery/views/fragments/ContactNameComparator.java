/*
 * Orders objects for sorting: with kind 0 it compares two Contact objects by the display name of
 * their ContactModel, and with any other kind it uses the objects' own Comparable ordering.
 */
package com.calverel.smsrecovery.views.fragments;

import com.calverel.smsrecovery.model.Contact;
import com.calverel.smsrecovery.model.ContactModel;

import java.util.Comparator;

import support.KotlinSupport;

public final class ContactNameComparator implements Comparator {
    public final int kind;

    public ContactNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 casts both arguments to Contact, so other types throw ClassCastException. A
        // contact without a ContactModel gives a null name, and that null is passed to
        // KotlinSupport.compareValues unchanged.
        switch (this.kind) {
            case 0:
                ContactModel contactModel = ((Contact) first).getContactModel();
                String otherName = null;
                String displayName = contactModel != null ? contactModel.getDisplayName() : null;
                ContactModel contactModel2 = ((Contact) second).getContactModel();
                if (contactModel2 != null) {
                    otherName = contactModel2.getDisplayName();
                }
                return KotlinSupport.compareValues(displayName, otherName);
            default:
                return ((Comparable) first).compareTo((Comparable) second);
        }
    }
}
