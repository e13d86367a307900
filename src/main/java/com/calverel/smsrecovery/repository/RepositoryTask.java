/*
 * Runs one of several background jobs for BackupRestoreRepository, picked by the type passed at
 * construction. Contact and message counts are read through the repository's ContentResolver and
 * published to its LiveData fields with postValue, which may be called off the main thread. Other
 * types save default settings, reset restore progress, or start a restore and then call
 * showProgress. Types 8 and 10 either post a backup list size or show a restoring notification,
 * depending on BaseApplication.isRestoring.
 */
package com.calverel.smsrecovery.repository;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.SettingsModel;

import util.NotificationHelper;

public final class RepositoryTask implements Runnable {
    /**
     * Cases 2, 3 and 4 share one action, and 7, 9 and any unmatched value share another, so
     * several type values are interchangeable.
     */
    public final int type;
    public final BackupRestoreRepository repository;

    public RepositoryTask(BackupRestoreRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared by the count cases; it stays 0 when a cursor is null, so a missing cursor counts
        // as zero rows.
        int count = 0;
        switch (type) {
            case 0:
                {
                    // Publishes a readable contact count text
                    MutableLiveData contactStatus = repository.contactStatus;
                    Context context = repository.context;
                    try {
                        // Without the permission the query is skipped and no contacts are reported.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            contactStatus.postValue(context.getString(R.string.no_contacts));
                        } else {
                            // A null projection and selection ask for every column of every
                            // contact row; only the row count is used.
                            Cursor cursor = repository.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                            if (cursor != null) {
                                count = cursor.getCount();
                                cursor.close();
                            }
                            if (count > 0) {
                                // The number is joined straight onto the resource text with no
                                // separator, so 12 contacts gives 12 followed by that string.
                                contactStatus.postValue(count + context.getString(R.string.contacts));
                            } else {
                                contactStatus.postValue(context.getString(R.string.no_contacts));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the query or the cursor falls back to the same
                        // no-contacts text as a denied permission.
                        contactStatus.postValue(context.getString(R.string.no_contacts));
                    }
                    return;
                }
            case 1:
                {
                    SettingsModel model = new SettingsModel();
                    // Saves a freshly constructed SettingsModel, so whatever its constructor sets
                    // becomes the stored settings.
                    repository.settingsDao.saveSettings(model);
                    return;
                }
            case 2:
                BackupRestoreRepository.resetRestoreProgress(repository);
                return;
            case 3:
                BackupRestoreRepository.resetRestoreProgress(repository);
                return;
            case 4:
                BackupRestoreRepository.resetRestoreProgress(repository);
                return;
            case 5:
                {
                    // Publishes the number of contacts
                    MutableLiveData contactCount = repository.contactCount;
                    try {
                        if (ContextCompat.checkSelfPermission(repository.context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            // 0 is posted as an Integer, the same type as the cursor count posted
                            // on success.
                            contactCount.postValue(0);
                        } else {
                            Cursor cursor = repository.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                            if (cursor != null) {
                                count = cursor.getCount();
                                cursor.close();
                            }
                            contactCount.postValue(count);
                        }
                    } catch (Exception e) {
                        // Like a denied permission, a failed query posts 0 rather than leaving the
                        // earlier value in place.
                        contactCount.postValue(0);
                    }
                    return;
                }
            case 6:
                {
                    // Publishes the number of sent plus received messages
                    MutableLiveData messageCount = repository.smsCount;
                    try {
                        // READ_SMS is checked here, not READ_CONTACTS, because these URIs belong
                        // to the SMS provider.
                        if (ContextCompat.checkSelfPermission(repository.context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                            messageCount.postValue(0);
                        } else {
                            Cursor sentCursor = repository.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null);
                            // Sent and inbox are queried separately and then added, so messages in
                            // other folders such as drafts or outbox are not counted.
                            Cursor inboxCursor = repository.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, null, null, null, null);
                            int sentCount;
                            if (sentCursor != null) {
                                sentCount = sentCursor.getCount();
                                sentCursor.close();
                            } else {
                                sentCount = 0;
                            }
                            if (inboxCursor != null) {
                                count = inboxCursor.getCount();
                                inboxCursor.close();
                            }
                            // For example, 5 sent rows and 20 inbox rows post 25; a null cursor
                            // adds 0 for its side.
                            messageCount.postValue(sentCount + count);
                        }
                    } catch (Exception e) {
                        messageCount.postValue(0);
                    }
                    return;
                }
            case 7:
                // Same pair of calls as case 9 and the default branch: the restore is started
                // first, then showProgress is called with -1 values and empty texts.
                repository.initRestoreProcess();
                NotificationHelper.getInstance().showProgress(-1, -1, "", "");
                return;
            case 8:
                {
                    // While a restore is flagged as running, the progress LiveData receives the
                    // call log list size; otherwise the notification shows the restoring and
                    // please-wait texts with zero progress values.
                    if (BaseApplication.isRestoring) {
                        // Both backup and its call log list must be non-null here, because size()
                        // is called on them directly.
                        repository.progress.postValue(repository.backup.getCallLogs().size());
                    } else {
                        NotificationHelper notificationHelper = NotificationHelper.getInstance();
                        Context context = repository.context;
                        notificationHelper.showProgress(0, 0, context.getString(R.string.restoring), context.getString(R.string.please_wait));
                    }
                    return;
                }
            case 9:
                repository.initRestoreProcess();
                NotificationHelper.getInstance().showProgress(-1, -1, "", "");
                return;
            case 10:
                {
                    if (BaseApplication.isRestoring) {
                        // Same as case 8 but sized by the message list, so the posted progress
                        // counts messages rather than call logs.
                        repository.progress.postValue(repository.backup.getMessages().size());
                    } else {
                        NotificationHelper notificationHelper = NotificationHelper.getInstance();
                        Context context = repository.context;
                        notificationHelper.showProgress(0, 0, context.getString(R.string.restoring), context.getString(R.string.please_wait));
                    }
                    return;
                }
            default:
                repository.initRestoreProcess();
                NotificationHelper.getInstance().showProgress(-1, -1, "", "");
                return;
        }
    }
}
