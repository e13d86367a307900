/*
 * Builds backup records from the shared BackupRestoreRepository and exposes its data to the UI.
 * The repository holds the counts, the backup file path and name, the settings and the DAOs. The
 * count getters start a background task on the repository and return the repository's LiveData at
 * once, so the task fills it later. performBackup assembles a BackupDetails record from the clock,
 * the file size and the counts. It then either hands the record to a Google Drive upload chain,
 * whose callbacks receive it, or saves it directly when neither Drive nor Dropbox is enabled.
 * uploadBackupToDrive repeats the Drive half for an existing record and reports through a
 * listener.
 */
package app.backup2;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.BackupStatus;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.BackupUploadCallback;
import com.calverel.smsrecovery.repository.CountMessagesTask;
import com.calverel.smsrecovery.repository.FolderIdCreatedCallback;
import com.calverel.smsrecovery.repository.FolderIdSaveCallback;
import com.calverel.smsrecovery.repository.RepositoryTask;
import com.calverel.smsrecovery.repository.SignInFailureCallback;
import com.calverel.smsrecovery.repository.UploadResultCallback;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.fragments.BackupUploadListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import helper.AccountHelper;
import helper.DriveServiceHelper;
import helper.DriveDownloadTask;
import util.NotificationHelper;
import utils.PreferenceHelper;


import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class BackupViewModel extends ViewModel {
    public final BackupRestoreRepository repository;

    /**
     * Uses observeForever, which is tied to no lifecycle, so the observer stays attached to the
     * repository's backup-details LiveData for as long as that LiveData lives; ObserverCallback
     * kind 0 receives each list.
     */
    public BackupViewModel(BackupRestoreRepository repository) {
        this.repository = repository;
        this.repository.getBackupDetailsLive().observeForever(new ObserverCallback(this, 0));
    }

    public final List loadBackupList() {
        // The one-element array lets the code it is passed to replace the list, and index 0 is
        // read back after run.
        final List[] backupList = {new ArrayList()};
        // The query runs in place (the database allows main-thread queries), so the list returned
        // holds the saved backups.
        new com.calverel.smsrecovery.utilities.DeferredRunnable(18, repository, backupList).run();
        return backupList[0];
    }

    /**
     * Starts repository task 5 on a new single-thread executor and returns before it has run, so
     * callers should observe contactCount rather than read its current value.
     */
    public final MutableLiveData getContactCountLiveData() {
        Executors.newSingleThreadExecutor().execute(new RepositoryTask(repository, 5));
        return repository.contactCount;
    }

    /**
     * Runs the DAO query on the caller's thread and returns its result directly.
     */
    public final BackupDetails getLatestBackup() {
        return repository.backupDao.getLatestBackup();
    }

    public final LiveData<BackupDetails> observeLatestBackup() {
        return repository.backupDao.observeLatestBackup();
    }

    /**
     * Same pattern as the contact count, but CountMessagesTask kind 0 fills callLogCount.
     */
    public final MutableLiveData getCallLogCountLiveData() {
        new CountMessagesTask(repository, 0).execute();
        return repository.callLogCount;
    }

    public final MutableLiveData getMessageCountLiveData() {
        Executors.newSingleThreadExecutor().execute(new RepositoryTask(repository, 6));
        return repository.smsCount;
    }

    public final LiveData<SettingsModel> observeSettings() {
        return repository.settingsDao.observeSettings(0);
    }

    /**
     * postValue lets this be called off the main thread; the empty message gives observers a
     * status with no prior result in it.
     */
    public final void resetBackupStatus() {
        this.repository.backupStatus.postValue(new BackupStatus("", null));
    }

    public final void saveSettings(SettingsModel settingsModel) {
        this.repository.settingsDao.saveSettings(settingsModel);
    }

    public final void performBackup() {
        // hh is a 12-hour clock, so the a marker is what tells morning from afternoon.
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String timeStamp = timeFormat.format(new Date());
        String dateStamp = dateFormat.format(new Date());
        BackupDetails backupDetails = new BackupDetails();
        // The current time in milliseconds serves as the ID, so two backups made in the same
        // millisecond would share one.
        backupDetails.setBackupID(System.currentTimeMillis());
        backupDetails.setBackupTime(repository.timeLabel + timeStamp);
        backupDetails.setBackupDate(repository.dateLabel + dateStamp);
        // The record takes the path as it stood on entry, before backupFilePath is rebuilt below.
        backupDetails.setBackupPath(repository.backupFilePath);
        Log.d("sssssss", "showUploadedToDrive: " + repository.backupFilePath);
        PreferenceHelper.putString("PREF_BACKUP_DATE", dateStamp);
        PreferenceHelper.putString("PREF_BACKUP_PATH", repository.backupFilePath);
        StringBuilder builder = new StringBuilder();
        Context context = repository.context;
        builder = builder.append(context.getExternalFilesDir(null)).append("/")
                .append(PreferenceHelper.getResString(R.string.app_name)).append("/");
        // The path becomes external-files-dir/app-name/backupName.zip; if getExternalFilesDir
        // returns null, StringBuilder appends the text null in its place.
        repository.backupFilePath = builder.append(repository.backupName).append(".zip").toString();
        // An empty path or a missing file leaves the size empty rather than showing 0 kb.
        if (repository.backupFilePath.equals("") || !(
                new File(repository.backupFilePath)).exists()) {
            backupDetails.setBackupSize("");
        } else {
            // Integer division gives whole kilobytes, so a 1,536-byte file shows 1 kb and anything
            // under 1,024 bytes shows 0 kb.
            String sizeText = new StringBuilder()
                    .append((new File(repository.backupFilePath).length()) / 1024L)
                    .append(" kb").toString();
            backupDetails.setBackupSize(sizeText);
        }
        if (repository.getSettings().isBackupMessages()) {
            builder = new StringBuilder();
            // If the SMS count task has not posted yet, getValue is null and the text becomes
            // null.
            backupDetails.setBackupSmsCount(builder.append(repository.smsCount.getValue()).toString());
        } else {
            backupDetails.setBackupSmsCount(context.getString(R.string.no_messages));
        }
        if (repository.getSettings().isBackupCallLogs()) {
            StringBuilder logsBuilder = new StringBuilder();
            // The call-log count is stored with one trailing space appended.
            logsBuilder = logsBuilder.append(repository.callLogCount.getValue());
            String separator = " ";
            logsBuilder = logsBuilder.append(separator);
            backupDetails.setBackupLogsCount(logsBuilder.toString());
        } else {
            backupDetails.setBackupLogsCount(context.getString(R.string.no_call_logs));
        }

        // With Drive enabled the record is never saved here, because the final block requires
        // Drive to be off; without a network connection nothing is uploaded or saved.
        if (repository.getSettings().isBackupGoogleDrive()) {
            if (AppUtils.isNetworkConnected(context)) {
                GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
                StringBuilder logBuilder;
                // With no signed-in account the user gets a notification and the backup stops
                // without a saved record.
                if (signInAccount == null) {
                    NotificationHelper notificationHelper = NotificationHelper.getInstance();
                    String title = PreferenceHelper.getResString(R.string.app_name);
                    String message = context.getString(R.string.error_gdrive_logout);
                    notificationHelper.showNotification(title, message);
                    return;
                }

                DriveServiceHelper driveServiceHelper = AccountHelper.getDriveServiceHelper(context);
                // A null Drive helper ends the backup silently.
                if (driveServiceHelper == null) {
                    return;
                }

                logBuilder = new StringBuilder();
                String label = "completeBackupFilePath: ";
                logBuilder = logBuilder.append(label).append(repository.backupFilePath);
                Log.d("sssss", logBuilder.toString());

                logBuilder = new StringBuilder();
                label = "USER_FOLDER_ID: ";
                logBuilder = logBuilder.append(label);
                String folderId = PreferenceHelper.getString("user_folder_id");
                Log.d("sssss", logBuilder.append(folderId).toString());

                // An empty stored folder ID means none has been saved yet, so DriveDownloadTask
                // runs for the app-name folder on the helper's executor and FolderIdSaveCallback
                // receives its result along with the record.
                if (PreferenceHelper.getString("user_folder_id").equalsIgnoreCase("")) {
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/").getReference();
                    String folderName = PreferenceHelper.getResString(R.string.app_name);
                    DriveDownloadTask findFolder = new DriveDownloadTask(driveServiceHelper, folderName);
                    Tasks.call(driveServiceHelper.executor, findFolder).addOnSuccessListener(new FolderIdSaveCallback(repository, databaseReference, signInAccount,
                            driveServiceHelper, backupDetails, 0)).addOnFailureListener(new SignInFailureCallback(repository, 0));
                } else {
                    File backupFile = new File(repository.backupFilePath);
                    String userFolderId = PreferenceHelper.getString("user_folder_id");

                    // One BackupUploadCallback class handles both outcomes: kind 0 on success and
                    // kind 1 on failure, each with the same record.
                    driveServiceHelper.uploadFile(backupFile, userFolderId)
                            .addOnSuccessListener(new BackupUploadCallback(repository, backupDetails, 0))
                            .addOnFailureListener(new BackupUploadCallback(repository, backupDetails, 1));
                }
            }
        }

        // The record is saved here only when neither Drive nor Dropbox is on; the type is set only
        // for local backups, so other records keep BackupDetails' default type.
        if (!repository.getSettings().isBackupGoogleDrive() && !repository.getSettings().isBackupDropBox()) {
            if (repository.getSettings().isBackupLocally()) {
                backupDetails.setBackupType("Local Phone");
            }

            repository.saveBackupDetails(backupDetails);
        }
    }

    /**
     * Rebuilds repository.backupFilePath, but that path is only logged; the upload reads the file
     * from details.getBackupPath(). With no network this returns without calling the listener.
     */
    public final void uploadBackupToDrive(BackupDetails details, Context context, final DriveLoadDataListener backupUploadListener) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder = pathBuilder.append(context.getExternalFilesDir(null)).append("/")
                .append(PreferenceHelper.getResString(R.string.app_name)).append("/");
        repository.backupFilePath = pathBuilder.append(repository.backupName).append(".zip").toString();
        if (AppUtils.isNetworkConnected(context)) {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
            StringBuilder logBuilder;
            String label;
            String folderId;
            String appName;
            if (signInAccount == null) {
                NotificationHelper notificationHelper = NotificationHelper.getInstance();
                String title = PreferenceHelper.getResString(R.string.app_name);
                String message = repository.context.getString(R.string.error_gdrive_logout);
                notificationHelper.showNotification(title, message);
                return;
            }

            DriveServiceHelper driveServiceHelper = AccountHelper.getDriveServiceHelper(context);
            if (driveServiceHelper == null) {
                return;
            }

            logBuilder = new StringBuilder();
            label = "completeBackupFilePath: ";
            logBuilder = logBuilder.append(label).append(repository.backupFilePath);
            Log.d("sssss", logBuilder.toString());

            logBuilder = new StringBuilder();
            label = "USER_FOLDER_ID: ";
            logBuilder = logBuilder.append(label);
            folderId = PreferenceHelper.getString("user_folder_id");
            Log.d("sssss", logBuilder.append(folderId).toString());

            String storedFolderId = PreferenceHelper.getString("user_folder_id");
            boolean shouldCreateFolder = storedFolderId.equalsIgnoreCase("");
            // On this path the folder lookup reports a failure through DispatchingListener kind 8,
            // and the method returns before any upload starts.
            if (shouldCreateFolder) {
                DatabaseReference databaseReference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/").getReference();
                appName = PreferenceHelper.getResString(R.string.app_name);
                DriveDownloadTask findFolder = new DriveDownloadTask(driveServiceHelper, appName);
                Tasks.call(driveServiceHelper.executor, findFolder).addOnSuccessListener(new FolderIdCreatedCallback(repository, databaseReference, signInAccount, driveServiceHelper, details, backupUploadListener, context)).addOnFailureListener(new com.calverel.smsrecovery.listeners.DispatchingListener(backupUploadListener, 8));
                return;
            }

            File backupFile = new File(details.getBackupPath());
            String userFolderId = PreferenceHelper.getString("user_folder_id");

            // UploadResultCallback kind 0 handles success and kind 1 failure, and both get the
            // listener and the record.
            driveServiceHelper.uploadFile(backupFile, userFolderId)
                    .addOnSuccessListener(new UploadResultCallback(repository, backupUploadListener, details, 0))
                    .addOnFailureListener(new UploadResultCallback(repository, backupUploadListener, details, 1));
        }
    }
}
