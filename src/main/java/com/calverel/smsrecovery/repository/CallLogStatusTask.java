/*
 * The permission check and the count query run in doInBackground, off the main thread. Only the
 * final assignment to callLogStatus is posted to the handler's thread.
 */
package com.calverel.smsrecovery.repository;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.CallLog;

import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Counts the call logs on the device and posts the readable text to callLogStatus through the
 * main-thread handler: the count with " calls", or "No call logs" when there are none, the
 * permission is missing or the query fails.
 */
public final class CallLogStatusTask extends AsyncTask {
    public final BackupRestoreRepository repository;
    public final Handler handler;

    public CallLogStatusTask(BackupRestoreRepository repository, Handler handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int count = 0;
        try {
            // Without READ_CALL_LOG the query is skipped and count stays 0.
            if (ContextCompat.checkSelfPermission(repository.context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                Cursor cursor = repository.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    // Only the row count is used; no column is read.
                    count = cursor.getCount();
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // A SecurityException or any other failure counts as no call logs.
            count = 0;
        }
        // For example, 42 rows give 42 joined directly to the s_calls text, so that text must
        // carry its own leading space.
        final String status = count > 0 ? count + repository.context.getString(R.string.s_calls)
                : repository.context.getString(R.string.no_call_logs);
        handler.post(new Runnable() {
            @Override
            public void run() {
                repository.callLogStatus.setValue(status);
            }
        });
        // The count is the task's result, but this class has no onPostExecute that uses it.
        return count;
    }
}
