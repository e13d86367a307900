/*
 * Reads both cursors on the executor's thread and prepares a clean Unzipped folder under the app's
 * external files directory. It then creates the JSON file there and passes the folders, the files
 * and the messages to appendDataInFile.
 */
package com.calverel.smsrecovery.repository;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.Sms;
import com.calverel.smsrecovery.utilities.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import utils.PreferenceHelper;

/**
 * Creates the live backup when LiveSMSBackup.zip is absent: the messages of the inbox and sent
 * cursors go into a new, empty backup JSON through appendDataInFile, which zips it and saves its
 * backup_details row. The executor is shut down when done.
 */
public final class LiveSmsBackupTask implements Runnable {
    private static final String TAG = "LiveSmsBackupTask";
    public final BackupRestoreRepository repository;
    public final Cursor inboxCursor;
    public final Cursor sentCursor;
    public final Handler handler;
    public final ExecutorService executor;

    public LiveSmsBackupTask(BackupRestoreRepository repository, Cursor inboxCursor, Cursor sentCursor, Handler handler, ExecutorService executor) {
        this.repository = repository;
        this.inboxCursor = inboxCursor;
        this.sentCursor = sentCursor;
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            // readMessages is given each cursor in turn, inbox first, so sent messages follow
            // inbox messages in the list.
            ArrayList<Sms> messages = SmsLoadTask.readMessages(inboxCursor);
            messages.addAll(SmsLoadTask.readMessages(sentCursor));

            File appDataDirectory = new File(BaseApplication.appContext.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
            // mkdir creates only the last folder, so the external files directory itself must
            // already exist.
            if (!appDataDirectory.exists()) appDataDirectory.mkdir();
            File unzippedDir = new File(appDataDirectory.getAbsolutePath() + "/Unzipped/");
            // An existing Unzipped folder is emptied, so no file from an earlier run is left
            // beside the new JSON.
            if (!unzippedDir.exists()) unzippedDir.mkdir();
            else AppUtils.deleteFileInFolder(unzippedDir);

            File smsFile = new File(appDataDirectory.getAbsolutePath() + "/LiveSMSBackup.zip");
            File file = new File(unzippedDir, "LiveSMSBackup.json");
            file.createNewFile();
            repository.appendDataInFile(unzippedDir, appDataDirectory, file, smsFile, messages);
        } catch (IOException e) {
            Log.e(TAG, "run: " + e.getMessage());
        } finally {
            // Shutdown lets this task finish but makes the executor refuse new work, so the
            // executor serves this one run.
            executor.shutdown();
        }
    }
}
