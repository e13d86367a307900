/*
 * Plain data holder for one backup: a name plus four lists. Steps elsewhere fill it one section at
 * a time through the setters; for example, BackupTask sets the contacts and CallLogsLoadTask sets
 * the call logs.
 */
package com.calverel.smsrecovery.model;

import java.util.ArrayList;

/**
 * Contents of one backup file, written to and read from its JSON with Gson. The lists start
 * empty, so a section missing from the JSON reads as empty.
 */
public class Backup {

    /**
     * Starts null, and only setBackupName assigns it.
     */
    private String backupName;

    private ArrayList<Sms> messages = new ArrayList<>();

    private ArrayList<CallLog> callLogs = new ArrayList<>();

    private ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * It has a getter but no setter, so it changes only through the list returned by getDictionary
     * or when Gson reads the JSON.
     */
    private ArrayList<String> dictionary = new ArrayList<>();

    public Backup() {
    }

    public String getBackupName() {
        return backupName;
    }

    public ArrayList<CallLog> getCallLogs() {
        return callLogs;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public ArrayList<String> getDictionary() {
        return dictionary;
    }

    public ArrayList<Sms> getMessages() {
        return messages;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }

    /**
     * Replaces the whole list rather than appending to it; passing null makes getCallLogs return
     * null in place of the empty default.
     */
    public void setCallLogs(ArrayList<CallLog> callLogs) {
        this.callLogs = callLogs;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setMessages(ArrayList<Sms> messages) {
        this.messages = messages;
    }

}
