/*
 * Filled from one row of ContactsContract.Contacts plus that contact's Phone rows during backup.
 * It is read back field by field when contacts are restored.
 */
package com.calverel.smsrecovery.model;

import java.util.ArrayList;

/**
 * A contact as read from the contacts provider: its raw contact id, display name and numbers.
 */
public class ContactModel {

    /**
     * BackupTask stores NAME_RAW_CONTACT_ID here, or the contact id when that reads as 0. Restore
     * does not use it; it creates a new raw contact instead.
     */
    private long rawContactId;

    private String displayName;

    /**
     * Starts empty, so BackupTask can add numbers through the getter without a null check.
     */
    private ArrayList<PhoneNumberModel> phoneNumberList = new ArrayList<>();

    public ContactModel() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<PhoneNumberModel> getPhoneNumberList() {
        return phoneNumberList;
    }

    public long getRawContactId() {
        return rawContactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneNumberList(ArrayList<PhoneNumberModel> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }

    public void setRawContactId(long rawContactId) {
        this.rawContactId = rawContactId;
    }

}
