/*
 * Wraps a ContactModel, so the provider data stays apart from the list's selection flag.
 */
package com.calverel.smsrecovery.model;

/**
 * A contact in a backup, with its selection state in the lists.
 */
public class Contact {

    private ContactModel contactModel;

    /**
     * Boxed and starting as FALSE, so isSelected returns non-null unless setSelected was given
     * null.
     */
    private Boolean selected = Boolean.FALSE;

    public Contact() {
    }

    /**
     * BackupTask uses this constructor for each contact it reads, so the selection starts FALSE.
     */
    public Contact(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
