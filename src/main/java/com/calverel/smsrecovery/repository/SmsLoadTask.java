/*
 * Loads stored SMS rows for a backup in the background. doInBackground reads the inbox cursor and
 * then the sent cursor through readMessages, which turns each row into an Sms using the
 * null-tolerant getString and getLong helpers and closes the cursor. When custom select is on, the
 * list is then filtered by address against a saved set. onPostExecute runs on the main thread and
 * stores the list in repository.backup before calling startBackup, so the next backup step already
 * sees the messages.
 */
package com.calverel.smsrecovery.repository;

import android.database.Cursor;
import android.os.AsyncTask;

import com.calverel.smsrecovery.model.Sms;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import utils.PreferenceHelper;

/**
 * Backup step for messages: reads the inbox and sent cursors into the backup, then lets
 * startBackup go on with the next step.
 */
public final class SmsLoadTask extends AsyncTask {
    public final BackupRestoreRepository repository;
    /**
     * Both cursors are read to the end and closed by doInBackground, so they cannot be reused
     * after this task runs.
     */
    public final Cursor inboxCursor;
    public final Cursor sentCursor;
    public final boolean uploadToDrive;

    public SmsLoadTask(BackupRestoreRepository repository, Cursor inboxCursor, Cursor sentCursor, boolean uploadToDrive) {
        this.repository = repository;
        this.inboxCursor = inboxCursor;
        this.sentCursor = sentCursor;
        this.uploadToDrive = uploadToDrive;
    }

    /**
     * Reads every row of the cursor, with the Telephony.Sms columns, and closes it. A null cursor
     * gives nothing.
     */
    public static ArrayList<Sms> readMessages(Cursor cursor) {
        ArrayList<Sms> messages = new ArrayList<>();
        if (cursor == null) return messages;
        try {
            while (cursor.moveToNext()) {
                Sms sms = new Sms();
                sms.setId(getLong(cursor, "_id"));
                sms.setAddress(getString(cursor, "address"));
                sms.setDate(getString(cursor, "date"));
                sms.setType(getString(cursor, "type"));
                sms.setBody(getString(cursor, "body"));
                sms.setRead(getString(cursor, "read"));
                sms.setDateSend(getString(cursor, "date_sent"));
                sms.setService_center(getString(cursor, "service_center"));
                messages.add(sms);
            }
        } finally {
            BackupRestoreRepository.closeCursor(cursor);
        }
        return messages;
    }

    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column missing from the cursor gives index -1, which maps to null instead of reaching
        // getString with a bad index.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing or null column reads as 0, so a row without _id gets id 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList<Sms> messages = readMessages(inboxCursor);
        // Inbox messages come first, then sent ones, each in its cursor's own row order.
        messages.addAll(readMessages(sentCursor));
        // With custom select on, only the conversations picked in the conversation list are kept.
        if (PreferenceHelper.getBoolean("PREF_CUSTOM_SELECT")) {
            Set<String> picked = PreferenceHelper.getPreferences().getStringSet("PREF_SELECTED_CONVERSATIONS", new HashSet<>());
            // Matching is on the exact address string. An empty saved set removes every message,
            // and an address not saved in the set is dropped.
            messages.removeIf(sms -> !picked.contains(sms.getAddress()));
        }
        return messages;
    }

    @Override
    public final void onPostExecute(Object object) {
        // The cast holds because doInBackground always returns an ArrayList of Sms.
        repository.backup.setMessages((ArrayList<Sms>) object);
        repository.startBackup(uploadToDrive);
    }
}
