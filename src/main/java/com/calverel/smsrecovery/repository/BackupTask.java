/*
 * Two entry points into the repository's step-driven backup. Kind 0 resets the shared backup,
 * backupName and backupStep, then calls startBackup. Kind 1 fills the contacts section of that
 * same backup object and calls startBackup again. The repository fields are shared state, so kind
 * 1 relies on a backup that kind 0 has already created.
 */
package com.calverel.smsrecovery.repository;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.calverel.smsrecovery.model.Backup;
import com.calverel.smsrecovery.model.Contact;
import com.calverel.smsrecovery.model.ContactModel;
import com.calverel.smsrecovery.model.PhoneNumberModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Kind 0 starts a new backup: a fresh Backup named after the current time, run through
 * startBackup from its first step. Kind 1 is the contacts step: it reads the contacts into the
 * backup and lets startBackup go on. Runs off the main thread.
 */
public final class BackupTask implements Runnable {
    public final BackupRestoreRepository repository;
    /**
     * Passed to startBackup unchanged on every step.
     */
    public final boolean uploadToDrive;
    public final int kind;

    public BackupTask(BackupRestoreRepository repository, boolean uploadToDrive, int kind) {
        this.repository = repository;
        this.uploadToDrive = uploadToDrive;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Replaces any earlier backup, so a new run starts with empty lists.
                repository.backup = new Backup();
                // The name has second resolution, so two runs in the same second get the same
                // name; month names follow the device locale.
                repository.backupName = "Backup_" + new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
                // Set before startBackup is called, so the run begins at its first step.
                repository.backupStep = 1;
                repository.startBackup(uploadToDrive);
                return;
            default:
                // Contacts are read on this thread before startBackup is called, so the next step
                // already finds them in the backup.
                repository.backup.setContacts(loadContacts());
                repository.startBackup(uploadToDrive);
                return;
        }
    }

    /**
     * One Contact per row of ContactsContract.Contacts, with its name and phone numbers.
     */
    public final ArrayList<Contact> loadContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        Cursor cursor = repository.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // A null cursor returns the empty list, so the backup gets no contacts.
        if (cursor == null) return contacts;
        try {
            while (cursor.moveToNext()) {
                // The contact id is used to find the Phone rows, and it becomes the stored raw
                // contact id when NAME_RAW_CONTACT_ID reads as 0.
                long contactId = SmsLoadTask.getLong(cursor, ContactsContract.Contacts._ID);
                ContactModel model = new ContactModel();
                long rawContactId = SmsLoadTask.getLong(cursor, ContactsContract.Contacts.NAME_RAW_CONTACT_ID);
                model.setRawContactId(rawContactId != 0 ? rawContactId : contactId);
                model.setDisplayName(SmsLoadTask.getString(cursor, ContactsContract.Contacts.DISPLAY_NAME));
                // One extra Phone query per contact, filtered by contact id, so n contacts cost
                // n+1 queries.
                Cursor phones = repository.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                if (phones != null) {
                    try {
                        while (phones.moveToNext()) {
                            model.getPhoneNumberList().add(new PhoneNumberModel(
                                    SmsLoadTask.getString(phones, ContactsContract.CommonDataKinds.Phone.NUMBER),
                                    (int) SmsLoadTask.getLong(phones, ContactsContract.CommonDataKinds.Phone.TYPE)));
                        }
                    } finally {
                        // The inner cursor is closed even if reading a row throws; the error then
                        // leaves the loop, and the outer finally closes the contacts cursor too.
                        phones.close();
                    }
                }
                // Contacts with no numbers are still added, with an empty number list.
                contacts.add(new Contact(model));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
