/*
 * A two-field bean that BackupTask builds from each Phone row; on restore it becomes a Phone data
 * row again.
 */
package com.calverel.smsrecovery.model;

/**
 * One phone number of a contact, with its ContactsContract phone type.
 */
public class PhoneNumberModel {

    private String phoneNumber;

    /**
     * Phone.TYPE is read as a long and cast to int, then written back unchanged into Phone.TYPE on
     * restore.
     */
    private int type;

    public PhoneNumberModel() {
    }

    public PhoneNumberModel(String phoneNumber, int type) {
        this.phoneNumber = phoneNumber;
        this.type = type;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

}
