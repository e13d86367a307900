/*
 * Runs one background job chosen by type and posts the outcome to LiveData fields on the owner.
 * doInBackground calls countItems, which checks the runtime permission, queries either the call
 * log or the sent and inbox SMS providers, and totals the cursor row counts. onPostExecute then
 * passes that Integer to showResult, which turns it into status text. For the sort type, the
 * background step sorts the fragment's call log list in place and onPostExecute submits that list
 * to the adapter. A failure either posts a -1 marker or is reported to Crashlytics, and the count
 * falls back to 0.
 */
package com.calverel.smsrecovery.repository;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.fragments.CallLogsFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;

import utils.PreferenceHelper;

/**
 * type picks both the query and its target. 0 counts all call logs into callLogCount. 1 counts
 * sent plus inbox SMS into smsStatus. 2 and 3 count SMS since the last backup into
 * newMessagesStatus. 4 counts call logs since the last backup into newCallLogsStatus. Any other type
 * sorts the CallLogsFragment list. owner must be a BackupRestoreRepository for 0 to 4 and a
 * CallLogsFragment otherwise, or the casts throw.
 */
public final class CountMessagesTask extends AsyncTask {
    /**
     * Equals type 0, the full call log count.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Fixed for the task's lifetime. An AsyncTask can run only once, so each count needs a new
     * task.
     */
    public final int type;
    public final Object owner;

    public CountMessagesTask(Object owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    /**
     * Called only for types 0 to 4, from onPostExecute on the main thread. postValue is used here
     * too, so observers receive the update asynchronously.
     */
    public final void showResult(Integer count) {
        switch (this.type) {
            case 0:
                // Calls AsyncTask's own onPostExecute rather than the override in this class, so
                // this does not recurse.
                super.onPostExecute(count);
                ((BackupRestoreRepository) owner).callLogCount.postValue(count);
                return;
            case 1:
                super.onPostExecute(count);
                // A count of 0 shows the no-messages text. A count of 12 becomes "12" followed by
                // the messages string, with any spacing coming from that resource.
                if (count.intValue() > 0) {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    repository.smsStatus.postValue(count + repository.context.getString(R.string.messages));
                } else {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    repository.smsStatus.postValue(repository.context.getString(R.string.no_messages));
                }
                return;
            case 2:
                super.onPostExecute(count);
                if (count.intValue() > 0) {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    // newMessagesText is appended directly after the number, so 5 gives "5"
                    // followed by that text.
                    repository.newMessagesStatus.postValue(count + repository.newMessagesText);
                } else {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    repository.newMessagesStatus.postValue(repository.context.getResources().getString(R.string.all_messages_are_protected));
                }
                return;
            case 3:
                super.onPostExecute(count);
                if (count.intValue() > 0) {
                    ((BackupRestoreRepository) owner).newMessagesStatus.postValue("/" + count);
                } else {
                    ((BackupRestoreRepository) owner).newMessagesStatus.postValue("");
                }
                return;
            // Type 4 lands here and reports new call logs the same way type 2 reports new
            // messages.
            default:
                super.onPostExecute(count);
                if (count.intValue() > 0) {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    repository.newCallLogsStatus.postValue(count + repository.newCallLogsText);
                } else {
                    BackupRestoreRepository repository = (BackupRestoreRepository) owner;
                    repository.newCallLogsStatus.postValue(repository.context.getResources().getString(R.string.all_call_logs_are_protected));
                }
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            case 0:
                return this.countItems();
            case 1:
                return this.countItems();
            case 2:
                return this.countItems();
            case 3:
                return this.countItems();
            case 4:
                return this.countItems();
            default:
                // Sorts the owner's list in place with CallLogComparator and returns null, because
                // the sort type produces no count.
                Collections.sort(((CallLogsFragment) this.owner).callLogList, new CallLogComparator());
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.type) {
            case 0:
                this.showResult((Integer) object);
                return;
            case 1:
                this.showResult((Integer) object);
                return;
            case 2:
                this.showResult((Integer) object);
                return;
            case 3:
                this.showResult((Integer) object);
                return;
            case 4:
                this.showResult((Integer) object);
                return;
            default: {
                // The cast to Void only works on null, so the sort path depends on doInBackground
                // returning null.
                super.onPostExecute((Void) object);
                CallLogsFragment fragment = (CallLogsFragment) this.owner;
                ListAdapter adapter = fragment.adapter;
                // When the adapter is null, the sorted list stays in callLogList and is not
                // displayed.
                if (adapter != null) {
                    adapter.submitList(fragment.callLogList);
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Every branch only calls the base method, so nothing is prepared before the background
        // work starts.
        switch (this.type) {
            case 2:
                super.onPreExecute();
                return;
            case 3:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Returns 0 when permission is denied or an exception is caught. result starts at 0 and is
     * assigned only after the queries succeed.
     */
    public final Integer countItems() {
        int inboxCount = 0;
        Integer result = 0;
        // Stays null when no backup time is stored, so the queries then match every row.
        String selection = null;
        switch (this.type) {
            case 0:
                try {
                    // Without READ_CALL_LOG the query is skipped, and the count stays 0 with no
                    // status posted.
                    if (ContextCompat.checkSelfPermission(((BackupRestoreRepository) owner).context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                        Cursor cursor = ((BackupRestoreRepository) owner).contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null);
                        if (cursor != null) {
                            inboxCount = cursor.getCount();
                            cursor.close();
                        }
                        result = inboxCount;
                    }
                } catch (Exception e) {
                    // On devices whose manufacturer string matches the checked value, any
                    // exception posts -1 to callLogCount instead of being reported. showResult
                    // still posts the returned 0 afterwards.
                    if (Build.MANUFACTURER.equalsIgnoreCase("tcl")) {
                        ((BackupRestoreRepository) owner).callLogCount.postValue(-1);
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return result;
            case 1:
                try {
                    if (ContextCompat.checkSelfPermission(((BackupRestoreRepository) owner).context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                        Cursor sentCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null);
                        Cursor inboxCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, null, null, null, null);
                        int sentCount;
                        if (sentCursor != null) {
                            sentCount = sentCursor.getCount();
                            sentCursor.close();
                        } else {
                            sentCount = 0;
                        }
                        if (inboxCursor != null) {
                            inboxCount = inboxCursor.getCount();
                            inboxCursor.close();
                        }
                        // Sent and inbox messages are counted separately and summed, and a null
                        // cursor adds 0. For example, 40 sent and 60 inbox give 100.
                        result = sentCount + inboxCount;
                    }
                } catch (Exception e) {
                    if (e instanceof SecurityException) {
                        // Runs on a worker thread, so the value is posted to the main thread
                        ((BackupRestoreRepository) owner).smsStatus.postValue("-1");
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return result;
            case 2:
                try {
                    // When a last SMS backup time is stored, only rows dated at or after it are
                    // counted. A stored 1000, for example, gives the selection date>=1000.
                    if (PreferenceHelper.getString("last_backup_sms_time") != "") {
                        selection = "date>=" + PreferenceHelper.getString("last_backup_sms_time");
                    }
                    if (ContextCompat.checkSelfPermission(((BackupRestoreRepository) owner).context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                        Cursor sentCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, selection, null, null);
                        Cursor inboxCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, null, selection, null, null);
                        int sentCount;
                        if (sentCursor != null) {
                            sentCount = sentCursor.getCount();
                            sentCursor.close();
                        } else {
                            sentCount = 0;
                        }
                        if (inboxCursor != null) {
                            inboxCount = inboxCursor.getCount();
                            inboxCursor.close();
                        }
                        result = sentCount + inboxCount;
                    }
                } catch (Exception e) {
                    // A SecurityException posts "-1" to newMessagesStatus, and showResult still
                    // posts the 0 that is returned.
                    if (e instanceof SecurityException) {
                        ((BackupRestoreRepository) owner).newMessagesStatus.postValue("-1");
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return result;
            case 3:
                try {
                    if (PreferenceHelper.getString("last_backup_sms_time") != "") {
                        selection = "date>=" + PreferenceHelper.getString("last_backup_sms_time");
                    }
                    if (ContextCompat.checkSelfPermission(((BackupRestoreRepository) owner).context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                        // One row per address, with GROUP BY passed through the selection
                        Cursor conversationCursor = ((BackupRestoreRepository) owner).contentResolver
                                .query(Uri.parse("content://sms"), new String[]{"DISTINCT address", "body"},
                                        "address IS NOT NULL) GROUP BY (address", null, "");
                        // The per-address cursor is closed without reading any rows, so only the
                        // sent and inbox counts below reach the result.
                        if (conversationCursor != null) {
                            conversationCursor.close();
                        }
                        // Uses the same date filter and summing as type 2; only the formatting in
                        // showResult differs.
                        Cursor sentCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, selection, null, null);
                        Cursor inboxCursor = ((BackupRestoreRepository) owner).contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, null, selection, null, null);
                        int sentCount;
                        if (sentCursor != null) {
                            sentCount = sentCursor.getCount();
                            sentCursor.close();
                        } else {
                            sentCount = 0;
                        }
                        if (inboxCursor != null) {
                            inboxCount = inboxCursor.getCount();
                            inboxCursor.close();
                        }
                        result = sentCount + inboxCount;
                    }
                } catch (Exception e) {
                    if (e instanceof SecurityException) {
                        ((BackupRestoreRepository) owner).newMessagesStatus.postValue("-1");
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return result;
            default:
                try {
                    // Uses the last call log backup time rather than the SMS one. If it is absent,
                    // selection is still null and all call logs are counted.
                    String logsSelection = PreferenceHelper.getString("last_backup_logs_time") != "" ? "date>=" + PreferenceHelper.getString("last_backup_logs_time")
                            : selection;
                    if (ContextCompat.checkSelfPermission(((BackupRestoreRepository) owner).context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                        Cursor cursor = ((BackupRestoreRepository) owner).contentResolver.query(CallLog.Calls.CONTENT_URI, null, logsSelection, null, null);
                        if (cursor != null) {
                            inboxCount = cursor.getCount();
                            cursor.close();
                        }
                        result = inboxCount;
                    }
                } catch (Exception e) {
                    // A SecurityException posts "-1" to newCallLogsStatus, and any other failure
                    // is reported to Crashlytics.
                    if (e instanceof SecurityException) {
                        ((BackupRestoreRepository) owner).newCallLogsStatus.postValue("-1");
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return result;
        }
    }
}
