/*
 * The caller hands over an open cursor. doInBackground drains and closes it off the main thread.
 * onPostExecute, on the main thread, stores the list in the shared backup and resumes startBackup,
 * so the backup must already exist by then.
 */
package com.calverel.smsrecovery.repository;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog.Calls;

import com.calverel.smsrecovery.model.CallLog;

import java.util.ArrayList;

/**
 * Backup step for call logs: reads the call-log cursor into the backup, then lets startBackup go
 * on with the next step.
 */
public final class CallLogsLoadTask extends AsyncTask {
    public final BackupRestoreRepository repository;
    /**
     * The task owns this cursor after construction and closes it in doInBackground, so the caller
     * must not use it again.
     */
    public final Cursor cursor;
    public final boolean uploadToDrive;

    public CallLogsLoadTask(BackupRestoreRepository repository, Cursor cursor, boolean uploadToDrive) {
        this.repository = repository;
        this.cursor = cursor;
        this.uploadToDrive = uploadToDrive;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList<CallLog> callLogs = new ArrayList<>();
        try {
            // An empty cursor gives an empty list, which still replaces the backup's call logs.
            while (cursor.moveToNext()) {
                CallLog callLog = new CallLog();
                callLog.setNumber(SmsLoadTask.getString(cursor, Calls.NUMBER));
                callLog.setName(SmsLoadTask.getString(cursor, Calls.CACHED_NAME));
                callLog.setDate(SmsLoadTask.getString(cursor, Calls.DATE));
                callLog.setDuration(SmsLoadTask.getString(cursor, Calls.DURATION));
                callLog.setType(SmsLoadTask.getString(cursor, Calls.TYPE));
                callLogs.add(callLog);
            }
        } finally {
            // Closed in finally, so a failed row read still releases the cursor.
            BackupRestoreRepository.closeCursor(cursor);
        }
        return callLogs;
    }

    @Override
    public final void onPostExecute(Object object) {
        // Runs on the main thread after doInBackground returns, so startBackup carries on from
        // there.
        repository.backup.setCallLogs((ArrayList<CallLog>) object);
        repository.startBackup(uploadToDrive);
    }
}
