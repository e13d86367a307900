/*
 * Each kind loops over its section of repository.backup, inserts one provider row per item and
 * posts a RestoreProgressTask after each item, then posts a finishing RepositoryTask. A failed
 * item is logged and skipped, so one bad item does not stop the section and progress still reaches
 * the total. Every post goes through one handler, so the start, progress and finish tasks arrive
 * in the order they were posted.
 */
package com.calverel.smsrecovery.repository;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.util.Log;

import com.calverel.smsrecovery.model.CallLog;
import com.calverel.smsrecovery.model.Contact;
import com.calverel.smsrecovery.model.ContactModel;
import com.calverel.smsrecovery.model.PhoneNumberModel;
import com.calverel.smsrecovery.model.Sms;

import java.util.ArrayList;

/**
 * One restore section, run off the main thread: kind 0 writes the backup's messages into the SMS
 * provider, kind 1 its call logs into the call log, any other kind its contacts into the contacts
 * provider. Progress goes to the main thread through the handler, and when the section is done
 * initRestoreProcess moves on to the next one (RepositoryTask 7, 9 and 11).
 */
public final class RestoreRunnable implements Runnable {
    private static final String TAG = "RestoreRunnable";
    public final BackupRestoreRepository repository;
    /**
     * Repository updates are posted through this handler, so they run on its thread, not on the
     * worker thread.
     */
    public final Handler handler;
    public final int kind;

    public RestoreRunnable(BackupRestoreRepository repository, Handler handler, int kind) {
        this.repository = repository;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Posted before the loop, so RepositoryTask 10 runs before any progress for this
                // section.
                handler.post(new RepositoryTask(repository, 10));
                // Reads the shared backup directly, so it must be loaded before this runnable
                // starts and must not be replaced while it runs.
                ArrayList<Sms> messages = repository.backup.getMessages();
                for (int i = 0; i < messages.size(); i++) {
                    try {
                        Sms sms = messages.get(i);
                        ContentValues values = new ContentValues();
                        // Each stored field goes back under its provider column; date, type and
                        // read are put as strings, as Sms keeps them.
                        values.put(Telephony.Sms.ADDRESS, sms.getAddress());
                        values.put(Telephony.Sms.BODY, sms.getBody());
                        values.put(Telephony.Sms.DATE, sms.getDate());
                        values.put(Telephony.Sms.DATE_SENT, sms.getDateSend());
                        values.put(Telephony.Sms.TYPE, sms.getType());
                        values.put(Telephony.Sms.READ, sms.getRead());
                        values.put(Telephony.Sms.SERVICE_CENTER, sms.getService_center());
                        // A failed insert is caught below, and the loop goes on with the next
                        // message.
                        repository.contentResolver.insert(Telephony.Sms.CONTENT_URI, values);
                    } catch (Exception e) {
                        Log.e(TAG, "restore message: " + e.getMessage());
                    }
                    // Posted whether or not the insert worked; for example, the 3rd of 10 messages
                    // posts total 10, progress 3.
                    handler.post(new RestoreProgressTask(repository, messages.size(), i + 1, 0));
                }
                // Posted after the last progress task, so the bar shows the full section before
                // initRestoreProcess moves on.
                handler.post(new RepositoryTask(repository, 7));
                return;
            }
            case 1: {
                // Posted before any call-log insert, so it runs ahead of this section's progress.
                handler.post(new RepositoryTask(repository, 8));
                ArrayList<CallLog> callLogs = repository.backup.getCallLogs();
                for (int i = 0; i < callLogs.size(); i++) {
                    try {
                        CallLog callLog = callLogs.get(i);
                        ContentValues values = new ContentValues();
                        values.put(Calls.NUMBER, callLog.getNumber());
                        values.put(Calls.CACHED_NAME, callLog.getName());
                        // Date, duration and type go back as the text read at backup time; the
                        // provider receives them as strings.
                        values.put(Calls.DATE, callLog.getDate());
                        values.put(Calls.DURATION, callLog.getDuration());
                        values.put(Calls.TYPE, callLog.getType());
                        // Writing the call log needs the WRITE_CALL_LOG permission; a failure is
                        // logged and the next entry is tried.
                        repository.contentResolver.insert(Calls.CONTENT_URI, values);
                    } catch (Exception e) {
                        Log.e(TAG, "restore call log: " + e.getMessage());
                    }
                    // The same 1-based progress as for messages, counted even for entries that
                    // failed.
                    handler.post(new RestoreProgressTask(repository, callLogs.size(), i + 1, 1));
                }
                handler.post(new RepositoryTask(repository, 9));
                return;
            }
            default: {
                // Unlike the other two kinds, no start task is posted for contacts.
                ArrayList<Contact> contacts = repository.backup.getContacts();
                for (int i = 0; i < contacts.size(); i++) {
                    try {
                        ContactModel model = contacts.get(i).getContactModel();
                        // A Contact without a model inserts nothing but still counts toward
                        // progress.
                        if (model != null) {
                            // Inserts an empty raw contact to get a new id. The backed-up raw
                            // contact id is not reused, so restoring the same backup twice creates
                            // two contacts.
                            Uri rawContact = repository.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
                            // parseId reads the id from the end of the returned URI; a null URI
                            // throws, and the catch below logs it.
                            long rawContactId = ContentUris.parseId(rawContact);
                            ContentValues name = new ContentValues();
                            // The name and phone rows are Data rows tied to the new raw contact by
                            // its id and told apart by MIMETYPE.
                            name.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                            name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                            name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, model.getDisplayName());
                            repository.contentResolver.insert(ContactsContract.Data.CONTENT_URI, name);
                            // A list read from JSON or set through setPhoneNumberList can be null,
                            // unlike the default empty list.
                            if (model.getPhoneNumberList() != null) {
                                for (PhoneNumberModel phoneNumber : model.getPhoneNumberList()) {
                                    ContentValues phone = new ContentValues();
                                    phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                                    phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                    phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber.getPhoneNumber());
                                    phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneNumber.getType());
                                    // One Data insert per number; a failure partway leaves the
                                    // contact with only the rows already written.
                                    repository.contentResolver.insert(ContactsContract.Data.CONTENT_URI, phone);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "restore contact: " + e.getMessage());
                    }
                    // Posted even when the contact's inserts failed, so progress always ends at
                    // the section size.
                    handler.post(new RestoreProgressTask(repository, contacts.size(), i + 1, 2));
                }
                // Posted after the last contact's progress task.
                handler.post(new RepositoryTask(repository, 11));
                return;
            }
        }
    }
}
