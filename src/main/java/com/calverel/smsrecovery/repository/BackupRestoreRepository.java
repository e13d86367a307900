/*
 * Runs the on-device backup and restore of messages, call logs and contacts, plus a live SMS
 * archive that queued messages are appended to, and publishes results through MutableLiveData
 * fields. A backup walks the backupStep state machine in startBackup: it advances the step before
 * each enabled section, so the next startBackup call moves on, until createLocalBackup writes
 * JSON, zips it, records BackupDetails and can upload the zip to Google Drive. A restore parses a
 * zip into the same backup field in restoreFromFile. Then initRestoreProcess steps restoreStep
 * through messages, call logs and contacts on background executors, and finalizeRestore deletes
 * the scratch folders.
 */
package com.calverel.smsrecovery.repository;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Telephony;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import analytics.Analytics;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.Backup;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.BackupStatus;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.service.MyNotificationListenerService;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import storage.dao.BackupDao;
import storage.dao.SettingsDao;
import storage.dao.SmsDao;
import helper.AccountHelper;
import helper.DriveServiceHelper;
import helper.DriveDownloadTask;
import util.NotificationHelper;
import utils.PreferenceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each task this class creates receives this instance as its first argument, and the state fields
 * below are public.
 */
public final class BackupRestoreRepository implements Serializable {

    /**
     * Name of the live SMS archive; it is appended to the app data directory path, so it starts
     * with a slash.
     */
    private static final String LIVE_SMS_BACKUP_ZIP = "/LiveSMSBackup.zip";
    /**
     * Scratch folder under the app data directory for extracted zips; loadBackupFromZip,
     * restoreFromFile and updateSmsBackupFileData prepare it before unzipping, and finalizeRestore
     * deletes it.
     */
    private static final String UNZIPPED = "/Unzipped/";
    private static final String TAG = "BackupRestoreRepository";
    public Activity activity;
    public final Context context;
    public final ContentResolver contentResolver;
    /**
     * Absolute path of the backup zip; createLocalBackup sets it from the zip file, and
     * uploadToDrive rebuilds the same path from backupName.
     */
    public String backupFilePath;
    /**
     * Step that startBackup resumes from: 1 starts at messages, 2 at call logs, 3 at contacts, and
     * 4 writes the local backup. Each branch stores the next value before starting its section.
     */
    public int backupStep = 1;
    /**
     * Receives the invalid-file text when restoreFromFile cannot parse the selected backup.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Step that initRestoreProcess resumes from: 1 messages, 2 call logs, 3 contacts, 4 finalize.
     * Reaching the end sets it back to 1.
     */
    public int restoreStep = 1;
    /**
     * resetRestoreProgress and finalizeRestore post -1 here.
     */
    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<String> importStatus = new MutableLiveData<>();
    /**
     * updateProgress posts restore progress here while the app is in the foreground.
     */
    public final MutableLiveData<Integer> restoreProgress = new MutableLiveData<>();
    /**
     * onBackupSuccess posts a "success" BackupStatus carrying the saved details.
     */
    public final MutableLiveData<BackupStatus> backupStatus = new MutableLiveData<>();
    /**
     * The one Backup that both flows share. The backup sections set its lists, for example an
     * empty list when a source has no rows, before createLocalBackup serializes it.
     * restoreFromFile replaces it with the parsed file before initRestoreProcess reads it.
     */
    public Backup backup;
    public final BackupDao backupDao;
    public final SettingsDao settingsDao;
    public final@androidx.annotation.NonNull SmsDao smsDao;
    public Backup selectedBackup;
    /**
     * Base name for the JSON and zip that createLocalBackup writes, and for the zip path that
     * uploadToDrive uploads.
     */
    public String backupName;

    //region Count Messages Implementation........................................................
    public final MutableLiveData<Integer> smsCount = new MutableLiveData<>(0);
    /**
     * Like smsCount above, these counters start at 0, and the status texts below start as
     * "Fetching..." until a value is posted to them.
     */
    public final MutableLiveData<Integer> callLogCount = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> contactCount = new MutableLiveData<>(0);
    public final MutableLiveData<String> smsStatus = new MutableLiveData<>("Fetching...");
    public final MutableLiveData<String> callLogStatus = new MutableLiveData<>("Fetching...");
    public final MutableLiveData<String> contactStatus = new MutableLiveData<>("Fetching...");
    public final MutableLiveData<String> newMessagesStatus = new MutableLiveData<>("Fetching...");
    public final MutableLiveData<String> newCallLogsStatus = new MutableLiveData<>("Fetching...");
    /**
     * Localised labels read once in the constructor after the stored language is applied;
     * dateLabel and timeLabel prefix the formatted date and time stored in BackupDetails.
     */
    public final String newCallLogsText;
    public final String newMessagesText;
    public final String newContactsText;
    public final String dateLabel;
    public final String timeLabel;



    /**
     * Applies the stored language first, so every string resource read afterwards resolves in that
     * language. Once all fields are set, it starts three background tasks that each receive this
     * instance.
     */
    public BackupRestoreRepository(Context context, BackupDao backupDao,
                                   SettingsDao settingsDao, SmsDao smsDao) {

        this.context = context;
        String lang = PreferenceHelper.getString("language");
        Log.d(TAG, "onResume: " + lang);
        // A null language preference leaves the device locale alone; a code such as "fr" becomes
        // both the JVM default Locale and the resources' configuration locale.
        if (lang != null) {
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
        this.contentResolver = context.getContentResolver();
        this.backupDao = backupDao;
        this.settingsDao = settingsDao;
        this.smsDao = smsDao;
        new MutableLiveData<>("Fetching...");
        newCallLogsText = context.getResources().getString(R.string.new_call_logs);
        newMessagesText = context.getResources().getString(R.string.new_messages);
        newContactsText = context.getResources().getString(R.string.new_contacts);
        String allMessagesAreProtect = context.getResources().getString(R.string.all_messages_are_protected);
        String allCallLogsAreProtected = context.getResources().getString(R.string.all_call_logs_are_protected);
        dateLabel = context.getResources().getString(R.string.date);
        timeLabel = context.getResources().getString(R.string.tiime);
        // The tasks are started only after every final field is assigned, since each one is handed
        // this instance.
        new CountMessagesTask(this, 1).execute();

        // CallLogStatusTask gets a Handler on the main looper; RepositoryTask runs with argument 0
        // on its own single-thread executor.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new CallLogStatusTask(this, mainHandler).execute();
        Executors.newSingleThreadExecutor().execute(new RepositoryTask(this, 0));
    }

//endregion

    public static void resetRestoreProgress(BackupRestoreRepository repository) {
        // postValue lets this run off the main thread; the -1 notification call is the same one
        // updateProgress makes in the foreground.
        repository.progress.postValue(-1);
        NotificationHelper.getInstance().showProgress(-1, -1, "", "");
    }

    /**
     * Close helper used by the query methods: null and already-closed cursors are left alone, and
     * any exception thrown by close is swallowed.
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reads a backup zip without touching the backup field: it unzips into the Unzipped folder,
     * parses the first extracted file as a Backup and names the backup after that file. It returns
     * null when unzipping fails, when nothing was extracted, when parsing fails or yields null, or
     * when the file cannot be read.
     */
    public static Backup loadBackupFromZip(String path) {
        Context context = BaseApplication.appContext;
        // Every method here builds the same app data directory, the external files dir plus the
        // app_name string, and creates it with mkdir when it is missing.
        File appDataDirectory = new File(context.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
        if (!appDataDirectory.exists()) appDataDirectory.mkdir();

        File unzippedDir = new File(appDataDirectory.getAbsolutePath() + UNZIPPED);
        if (!unzippedDir.exists()) unzippedDir.mkdir();
        else AppUtils.deleteFileInFolder(unzippedDir);

        
        if (ZipManager.getInstance().unzip(path, unzippedDir.getAbsolutePath())) {
            File[] list = unzippedDir.listFiles();
            if (list == null) return null;
            if (list.length < 1) return null;

            // Only list[0] is read, so the zip is expected to hold a single backup JSON.
            File file = list[0];
            if (file == null) {
                AppUtils.deleteFolder(unzippedDir);
                return null;
            }
            try {
                FileInputStream is = new FileInputStream(file);
                // The whole file goes into one buffer sized by available(), and that buffer is
                // decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String backupJson = new String(buffer, StandardCharsets.UTF_8);
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Backup backup = null;
                try {
                    // The anonymous TypeToken supplies the Backup type. Malformed JSON throws and
                    // is caught below, which leaves backup null.
                    backup = gson.fromJson(backupJson, new TypeToken<Backup>() {
                    }.getType()); // Possible Exception.
                    if (backup == null) return null;
                    // The backup name comes from the extracted file, not from the zip path.
                    backup.setBackupName(file.getName());
                    return backup;
                } catch (Exception e) {
                    String problem = e.toString();
                } finally {
                    // finally runs both on the return above and after the catch, so the Unzipped
                    // folder is removed after every parse attempt.
                    AppUtils.deleteFolder(unzippedDir);
                }
                // Reached only after a caught parse exception, when backup is still null.
                return backup;
            } catch (IOException ex) {
                String problem = ex.getMessage();
            }
        }
        return null;
    }


    /**
     * Merges queued messages into the live SMS archive. It reads the extracted JSON, adds the
     * messages to its list and rewrites the file. It then rezips the Unzipped folder under
     * smsFile's name, empties the SMS table and replaces the BackupDetails row for that path. A
     * JSON error returns before the rewrite, so the archive and the table stay unchanged.
     */
    public void appendDataInFile(File unzippedDir, File appDataDirectory, File file, File smsFile, ArrayList messages) {
        FileReader fr = null;
        try {
            fr = new FileReader(file.getAbsolutePath());
            BufferedReader br = new BufferedReader(fr);
            Gson gson = new Gson();
            StringBuilder backupJson = new StringBuilder();
            String line;
            // readLine drops line breaks and the lines are joined; JSON escapes newlines inside
            // strings, so the joined text parses the same.
            while ((line = br.readLine()) != null) {
                backupJson.append(line);
            }
            br.close();
            String jsonTx = backupJson.toString();
            JsonReader reader = new JsonReader(new StringReader(jsonTx));
            // Lenient mode accepts input that the strict reader would reject.
            reader.setLenient(true);
            Backup backupFile;
            try {
                backupFile = gson.fromJson(reader, Backup.class);
            } catch (JsonIOException e) {
                Log.d(TAG, "appendDataInFile: JsonIOException....");
                return;
            } catch (JsonSyntaxException e) {
                Log.d(TAG, "appendDataInFile: JsonSyntaxException....");
                return;
            }

            reader.close();
            // Gson returns null for an empty document, in which case a fresh Backup receives the
            // messages.
            if (backupFile == null) {
                backupFile = new Backup();

            }
            backupFile.getMessages().addAll(messages);
            String data = gson.toJson(backupFile);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            fos.close();

            // The zip output is the app data directory under smsFile's name, the same path the
            // archive was read from.
            boolean zipped = ZipManager.getInstance().zip(unzippedDir.getAbsolutePath(), Boolean.FALSE, appDataDirectory.getAbsolutePath() + "/", smsFile.getName());
            if (zipped) {
                Log.d(TAG, "appendDataInFile: Backup Created and Zipped...!");
                File[] files = unzippedDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        child.delete();
                    }
                    unzippedDir.delete();
                }
                // The table is cleared only after a successful zip, so when zipping fails the
                // messages stay queued and a later run appends them again.
                smsDao.deleteAll(); // Reset Messages in DB
                // Saving Backup Details in Room Database....................................
                String completeBackupFilePath = context.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name) + "/" + smsFile.getName();
                // Deleting any row with the same path before inserting keeps a single
                // BackupDetails row per archive; the new row gets its ID from the current time.
                BackupDetails backupDetailsByPath = getBackupDetailsByPath(completeBackupFilePath);
                if (backupDetailsByPath != null)
                    deleteBackupDetails(backupDetailsByPath);
                BackupDetails newBackupDetails = new BackupDetails();
                newBackupDetails.setBackupID(System.currentTimeMillis());
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                String refTime = timeFormat.format(new Date());
                String refDate = dateFormat.format(new Date());
                newBackupDetails.setBackupTime(refTime);
                newBackupDetails.setBackupDate(dateLabel + refDate);
                // The counts cover the whole archive after appending, and an empty list is shown
                // as "n/a". Example: 40 archived plus 10 queued messages stores "50".
                if (backupFile.getMessages().size() > 0)
                    newBackupDetails.setBackupSmsCount(backupFile.getMessages().size() + "");
                else
                    newBackupDetails.setBackupSmsCount("n/a");

                if (backupFile.getCallLogs().size() > 0)
                    newBackupDetails.setBackupLogsCount(backupFile.getCallLogs().size() + "");
                else
                    newBackupDetails.setBackupLogsCount("n/a");
                newBackupDetails.setBackupType("Local Phone");
                // Integer division floors the size: 2,560 bytes gives "2 kb", and anything under
                // 1,024 bytes gives "0 kb".
                newBackupDetails.setBackupSize("" + smsFile.length() / 1024 + " kb");
                newBackupDetails.setBackupPath(completeBackupFilePath);

                Log.d("zipped", "showUploadedToDrive: " + completeBackupFilePath);
                Log.d("zipped", "Zipped File Size: " + smsFile.length() / 1024 + " kb");

                // Both preferences get the same instant.
                long time = new Date().getTime();
                PreferenceHelper.getPreferences().edit().putLong("key_last_backup_time", time).apply();
                PreferenceHelper.getPreferences().edit().putLong("key_last_sms_notification_time", time).apply();

                PreferenceHelper.putString("PREF_BACKUP_DATE", refDate);
                PreferenceHelper.putString("PREF_BACKUP_PATH", completeBackupFilePath);
                saveBackupDetails(newBackupDetails);

            } else {
                Log.d(TAG, "appendDataInFile: Backup Created and Zip Failed...!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Call-log section of the backup, entered with backupStep already set to 3. Without
     * READ_CALL_LOG it returns at once.
     */
    public void loadCallLogs(boolean uploadToDrive) {
        // Check if the READ_CALL_LOG permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, skip
            return;
        }

        // Permission is granted, query CallLogs
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null);

        // With backupStep at 3, the direct startBackup call lands in case 2 and goes on to
        // contacts or to createLocalBackup.
        if (cursor != null && cursor.getCount() == 0) {
            backup.setCallLogs(new ArrayList<>()); // If there is no call log or device does not allow to get call logs then skip the call logs backup section
            cursor.close();
            startBackup(uploadToDrive);
        } else if (cursor != null) {
            // When there are rows, CallLogsLoadTask receives the open cursor and the uploadToDrive
            // flag.
            new CallLogsLoadTask(this, cursor, uploadToDrive).execute();
        } else {
            // A null cursor ends the backup here with an error notification.
            NotificationHelper.getInstance().showNotification(context.getString(R.string.problem_occurred), context.getString(R.string.error_reading_your_call_logs));
        }
    }

    /**
     * Makes the system bind the notification listener again after an update, by turning its
     * component off and on.
     */
    public void restartNotificationService() {
        PackageManager packageManager = context.getPackageManager();
        ComponentName component = new ComponentName(context, MyNotificationListenerService.class);
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Decides whether a backup has anything to save; both READ_CALL_LOG and READ_SMS are required.
     * It returns false when messages backup is on and both sent and inbox are empty, or when
     * call-log backup is on and the call log is empty. An empty enabled source therefore vetoes
     * the backup even if another source has rows. Example: messages on, sent 0, inbox 0 and 30
     * call logs gives false. A null cursor skips its check, and any exception returns true.
     */
    public boolean hasDataToBackup() {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            Cursor sentCursor = contentResolver.query(Uri.parse("content://sms/sent"), null, null, null, null);
            Cursor inboxCursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, null);
            Cursor callLogsCursor = contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null);

            if (sentCursor != null && sentCursor.getCount() == 0 && inboxCursor != null && inboxCursor.getCount() == 0 && getSettings().isBackupMessages()) {
                closeCursor(sentCursor);
                closeCursor(inboxCursor);
                closeCursor(callLogsCursor);
                return false;
            }
            if (callLogsCursor != null && callLogsCursor.getCount() == 0 && getSettings().isBackupCallLogs()) {
                closeCursor(sentCursor);
                closeCursor(inboxCursor);
                closeCursor(callLogsCursor);
                return false;
            }
            closeCursor(sentCursor);
            closeCursor(inboxCursor);
            closeCursor(callLogsCursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Hands the inbox and sent cursors to LiveSmsBackupTask on a new single-thread executor,
     * together with a main-looper Handler and the executor itself. Nothing is submitted without
     * READ_SMS or when both folders are empty. If one cursor is null, the emptiness check fails
     * and the task still receives it.
     */
    public void loadSmsAsync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            Cursor sentCursor = contentResolver.query(Uri.parse("content://sms/sent"), null, null, null, null);
            Cursor inboxCursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, null);

            if (sentCursor != null && sentCursor.getCount() == 0 && inboxCursor != null && inboxCursor.getCount() == 0) {
                closeCursor(sentCursor);
                closeCursor(inboxCursor);
                return;
            }

            executor.submit(new LiveSmsBackupTask(this, inboxCursor, sentCursor, handler, executor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the given row from backup_details through the DAO's delete adapter.
     */
    public void deleteBackupDetails(BackupDetails model) {
        backupDao.deleteBackupDetails(model);
    }

    /**
     * Last restore step. It logs success, shows a notification, deletes the Unzipped and Download
     * folders under the app data directory and posts -1 to progress. Any exception is logged as a
     * failed restore and recorded in Crashlytics; it does not propagate.
     */
    public void finalizeRestore() {
        try {
            Analytics.getInstance().logEvent("Restore Backup", "restore_process_successful");
            NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.backup_successful), PreferenceHelper.getResString(R.string.backup_uploaded_success));

            // Deleting Zip and Json Files after restore...............................
            File appDataDirectory = new File(BaseApplication.appContext.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
            // Only the app data directory itself is created; the two subfolders are deleted only
            // when they exist.
            if (!appDataDirectory.exists()) appDataDirectory.mkdir();

            File unzippedDir = new File(appDataDirectory.getAbsolutePath() + UNZIPPED);
            if (unzippedDir.exists()) {
                AppUtils.deleteFolder(unzippedDir);
            }

            File downloadDir = new File(appDataDirectory.getAbsolutePath() + "/Download/");
            if (downloadDir.exists()) {
                AppUtils.deleteFolder(downloadDir);
            }

            if (progress != null)
                progress.postValue(-1);

            Telephony.Sms.getDefaultSmsPackage(context).equals(context.getPackageName());
        } catch (Exception e) {
            Analytics.getInstance().logEvent("Restore Backup", "restore_process_failed");
            Log.e(TAG, "finalizeRestoreProcess: ", e);
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * LiveData list of backup details from BackupDao, for observers of saved backups.
     */
    public LiveData<List<BackupDetails>> getBackupDetailsLive() {
        return backupDao.getAllBackupsLive();
    }

    /**
     * Queries the DAO again on each call; startBackup and hasDataToBackup call this several times
     * in a row.
     */
    public SettingsModel getSettings() {
        return settingsDao.getSettings(0);
    }

    /**
     * Restore state machine. Each branch sets restoreStep to the next value before starting its
     * work, so a later call resumes after that section. A section whose list is empty or whose
     * permission is missing is skipped by recursing at once. Example: no messages, 5 call logs, no
     * contacts and WRITE_CALL_LOG denied. Step 1 sets 3 and calls restoreCallLogs, which recurses.
     * Step 3 finds no contacts, sets 1 and finalizes.
     */
    public void initRestoreProcess() {
        //RESTORE PROCESS........................................................
        Analytics.getInstance().logEvent("Restore Backup", "restore_process_started");
        Executor executor;
        Handler handler;
        // A restoreStep value other than 1 to 4 matches no case and does nothing.
        switch (restoreStep) {
            case 1:
                // If READ_SMS is not granted, restoreStep becomes 2 and the restore goes on with the
                // next section.
                if (backup.getMessages().size() > 0) {
                    restoreStep = 2;
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                        executor = Executors.newSingleThreadExecutor();
                        handler = new Handler(Looper.getMainLooper());
                        // Messages use RestoreRunnable argument 0; restoreCallLogs passes 1 and
                        // restoreContacts passes 2.
                        executor.execute(new RestoreRunnable(this,handler, 0));
                    } else
                        initRestoreProcess();
                } else if (backup.getCallLogs().size() > 0) {
                    restoreStep = 3;
                    restoreCallLogs();
                } else if (!backup.getContacts().isEmpty()) {
                    restoreStep = 4;
                    restoreContacts();
                } else {
                    // Nothing restorable is left, which includes a backup holding only dictionary
                    // entries; the step goes back to 1 so the next restore starts at messages.
                    restoreStep = 1;
                    try {
                        finalizeRestore();
                    } catch (Exception e) {
                        Log.d(TAG, "initRestoreProcess: Exception....");
                    }
                }
                break;
            case 2:
                if (!backup.getCallLogs().isEmpty()) {
                    // Step 2 is reached once messages are done or skipped, so only call logs and
                    // contacts remain to check.
                    restoreStep = 3;
                    restoreCallLogs();
                } else if (!backup.getContacts().isEmpty()) {
                    restoreStep = 4;
                    restoreContacts();
                } else {
                    restoreStep = 1;
                    try {
                        finalizeRestore();
                    } catch (Exception e) {
                        Log.d(TAG, "initRestoreProcess: Exception....");
                    }
                }
                break;
            case 3:
                if (!backup.getContacts().isEmpty()) {
                    restoreStep = 4;
                    restoreContacts();
                } else {
                    restoreStep = 1;
                    try {
                        finalizeRestore();
                    } catch (Exception e) {
                        Log.d(TAG, "initRestoreProcess: Exception....");
                    }
                }
                break;
            // Step 4 follows contacts, so the restore only needs to finish.
            case 4:
                restoreStep = 1;
                try {
                    finalizeRestore();
                } catch (Exception e) {
                    Log.d(TAG, "initRestoreProcess: Exception....");
                }
                break;
        }

    }


    /**
     * Call-log restore section. Without WRITE_CALL_LOG it calls initRestoreProcess at once, and
     * because restoreStep is already 3 that call moves on to contacts or finishes.
     */
    public void restoreCallLogs() {
        // Check if the WRITE_CALL_LOG permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, skip to the next section
            initRestoreProcess();
            return;
        }

        // Each section gets a fresh single-thread executor, and RestoreRunnable receives a
        // main-looper Handler.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new RestoreRunnable(this, handler,  1));
    }

    /**
     * Same pattern as restoreCallLogs, but with WRITE_CONTACTS and RestoreRunnable argument 2. A
     * denied permission calls initRestoreProcess, which finalizes because restoreStep is 4.
     */
    public void restoreContacts() {
            // Check if the WRITE_CONTACTS permission is granted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, skip to the next section
                initRestoreProcess();
                return;
            }

            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new RestoreRunnable(this,handler,  2));


    }

    /**
     * Inserts through BackupDao. appendDataInFile removes a row with the same path first;
     * createLocalBackup reaches this through onBackupSuccess once per backup.
     */
    public void saveBackupDetails(BackupDetails model) {
        backupDao.insertBackupDetails(model);
    }

    /**
     * createLocalBackup calls this after the zip is written, whether or not an upload was started.
     * It saves the details, posts a success status and shows a notification.
     */
    public void onBackupSuccess(BackupDetails details) {
        Analytics.getInstance().logEvent("Create_Backup", "backup_process_successful");
        {
            // Saved here too, as no screen may be open to save it (a scheduled backup).
            saveBackupDetails(details);
            backupStatus.postValue(new BackupStatus("success", details));
            NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.backup_successful), PreferenceHelper.getResString(R.string.backup_uploaded_success));
        }
    }

    /**
     * Returns silently with no network, no signed-in account or no DriveServiceHelper, so nothing
     * reports that the upload was skipped.
     */
    public void uploadToDrive(BackupDetails details) {
        // The path is rebuilt from backupName and matches the zip that createLocalBackup wrote
        // into the app data directory.
        backupFilePath = context.getExternalFilesDir(null) +
                "/" + PreferenceHelper.getResString(R.string.app_name) + "/" +
                backupName + ".zip";

        // Without a network connection the method does nothing.
        if (AppUtils.isNetworkConnected(context)) {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);

            if (acct == null) {
                return;
            }

            DriveServiceHelper callback = AccountHelper.getDriveServiceHelper(context);

            if (callback == null) {
                return;
            }

            Log.d("sssss", "completeBackupFilePath: " + backupFilePath);
            Log.d("sssss", "USER_FOLDER_ID: " + PreferenceHelper.getString("user_folder_id"));
            // No stored folder id yet: resolve the app folder first, otherwise upload straight into it
            if (PreferenceHelper.getString("user_folder_id").equalsIgnoreCase("")) {
                // This database reference goes to FolderIdSaveCallback together with the account,
                // the helper and the details.
                FirebaseDatabase database = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/");
                DatabaseReference reference = database.getReference();

                String folderName = PreferenceHelper.getResString(R.string.app_name);
                // DriveDownloadTask is given the app name as the folder name and runs on the
                // helper's executor through Tasks.call.
                DriveDownloadTask folderTask = new DriveDownloadTask(callback, folderName);
                Tasks.call(callback.executor, folderTask).addOnSuccessListener(new FolderIdSaveCallback(this, reference,acct, callback, details, 1)).addOnFailureListener(new SignInFailureCallback(this, 1));

            } else {
                // Uploads the zip into the stored folder id; BackupUploadCallback and
                // BackupFailureCallback both receive the details.
                callback.uploadFile(new File(backupFilePath), PreferenceHelper.getString("user_folder_id")).addOnSuccessListener(new BackupUploadCallback(this, details, 2)).addOnFailureListener(new BackupFailureCallback(details, 0));
            }
        }

    }

    /**
     * Backup state machine. On each call it reads the three settings and stamps last_backup_*_time
     * for each enabled type. It then switches on backupStep - 1: 0 messages, 1 call logs, 2
     * contacts, 3 write the backup. Each branch stores the next step before its work, so the next
     * call moves on, and a disabled type falls through to the next enabled one. Example: only
     * contacts enabled at step 1, so case 0 sets 4 and runs BackupTask.
     */
    public void startBackup(boolean uploadToDrive) {
        boolean backupMessages = getSettings().isBackupMessages();
        boolean backupCallLogs = getSettings().isBackupCallLogs();
        boolean backupContacts = getSettings().isBackupContacts();

        // Stored as a string of epoch milliseconds.
        if (backupMessages)
            PreferenceHelper.putString("last_backup_sms_time",String.valueOf(new Date().getTime()));

        if (backupCallLogs)
            PreferenceHelper.putString("last_backup_logs_time",String.valueOf(new Date().getTime()));

        if (backupContacts)
            PreferenceHelper.putString("last_backup_contacts_time",String.valueOf(new Date().getTime()));



        // backupStep - 1 maps step 1 to case 0; a value outside 1 to 4 matches no case.
        switch (backupStep - 1) {
            case 0:
                if (backupMessages) {
                    // The step is set before querying, so the next startBackup call, including the
                    // recursive one just below, continues from call logs.
                    backupStep = 2;

                    try {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                            // If the  READ_SMS permission is granted, Query SMS
                            Cursor sentCursor = contentResolver.query(Uri.parse("content://sms/sent"), null, null, null, null);
                            Cursor inboxCursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, null);

                            // When both folders are empty, no messages are stored and startBackup
                            // recurses at once; otherwise SmsLoadTask receives both open cursors.
                            if (sentCursor != null && sentCursor.getCount() == 0 && inboxCursor != null && inboxCursor.getCount() == 0) {
                                backup.setMessages(new ArrayList<>()); // If there is no message or device does not allow to get messages then skip the message backup section
                                closeCursor(sentCursor);
                                closeCursor(inboxCursor);
                                startBackup(uploadToDrive);
                            } else
                                new SmsLoadTask(this, inboxCursor, sentCursor, uploadToDrive).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (backupCallLogs) {
                    backupStep = 3;
                    loadCallLogs(uploadToDrive);
                } else if (backupContacts) {
                    // Without READ_CONTACTS this returns with backupStep at 4 and no backup
                    // written.
                    backupStep = 4;
                    // Check if the READ_CONTACTS permission is granted
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted, skip
                        return;
                    }
                    // BackupTask runs with argument 1 on a new single-thread executor for the
                    // contacts step.
                    Executors.newSingleThreadExecutor().execute(new BackupTask(this, uploadToDrive, 1));
                } else
                    createLocalBackup(uploadToDrive);
                break;
            case 1:
                // Step 2: call logs if enabled; loadCallLogs carries the chain on from here.
                if (backupCallLogs) {
                    backupStep = 3;
                    loadCallLogs(uploadToDrive);
                    break;
                }
                // With call logs off, this goes on to the contacts step below.
            case 2:
                if (backupContacts) {
                    backupStep = 4;
                    // Check if the READ_CONTACTS permission is granted
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted, skip
                        return;
                    }
                    Executors.newSingleThreadExecutor().execute(new BackupTask(this, uploadToDrive,1));
                } else
                    createLocalBackup(uploadToDrive);
                break;
            case 3:
                // Step 4, reached after contacts; only the local backup remains.
                createLocalBackup(uploadToDrive);
                break;
        }
    }

    /**
     * Routes restore progress. In the foreground it makes the -1 notification call and posts
     * progress to restoreProgress. In the background it passes 100 and total to the notification
     * with the restoring texts, so total matters only in that branch.
     */
    public void updateProgress(final int total, final int progress) {
        if (BaseApplication.isInForeground) {
            // Update The Progress in the App
            NotificationHelper.getInstance().showProgress(-1, -1, "", "");
            restoreProgress.postValue(progress);
        } else {
            NotificationHelper.getInstance().showProgress(100, total, context.getString(R.string.restoring), context.getString(R.string.please_wait));
        }
    }

    /**
     * Flushes queued messages from the SMS table into the live archive. With queued rows and an
     * existing LiveSMSBackup.zip, it unzips the archive and calls appendDataInFile. Without the
     * archive, it starts loadSmsAsync and then empties the table. An empty table does nothing.
     * Example: 12 queued rows and no archive, so LiveSmsBackupTask is submitted and the 12 rows
     * are deleted right after.
     */
    public void updateSmsBackupFileData() {
        ArrayList messageList = null;

        try {
            messageList = new ArrayList(smsDao.getAll());

            if (messageList.size() > 0) {
                // App path for storing backup
                Context context = BaseApplication.appContext;
                File appDataDirectory = new File(context.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
                if (!appDataDirectory.exists()) appDataDirectory.mkdir();

                File innerFolder = new File(appDataDirectory.getAbsolutePath() + "/" + PreferenceHelper.getResString(R.string.app_name) + "/");
                if (!innerFolder.exists()) innerFolder.mkdir();

                File smsFile = new File(appDataDirectory.getAbsolutePath() + LIVE_SMS_BACKUP_ZIP);
                if (smsFile.exists()) {

                    // Unzipping the file...
                    File unzippedDir = new File(appDataDirectory.getAbsolutePath() + UNZIPPED);
                    if (!unzippedDir.exists()) unzippedDir.mkdir();
                    else AppUtils.deleteFileInFolder(unzippedDir);

                    if (ZipManager.getInstance().unzip(smsFile.getAbsolutePath(), unzippedDir.getAbsolutePath())) {
                        Log.d(TAG, "updateSMSBackupFileData: Unzipped successfully!");
                        File[] list = unzippedDir.listFiles();
                        // Only the first extracted file is treated as the archive JSON.
                        if (list == null || list.length == 0) return;
                        File file = list[0];
                        if (file == null) {
                            AppUtils.deleteFolder(unzippedDir);
                            return;
                        }
                        appendDataInFile(unzippedDir, appDataDirectory, file, smsFile, messageList);
                    } else {
                        Log.d(TAG, "updateSMSBackupFileData: Unzipped Failed!");
                    }
                } else {
                    try {
                        loadSmsAsync();
                        smsDao.deleteAll();
                    } catch (Exception e) {
                        // The wrapped exception is caught by the outer handler below and recorded
                        // in Crashlytics.
                        throw new RuntimeException(e);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            if (e instanceof OutOfMemoryError) {
                if (messageList != null && messageList.size() > 0) {
                    messageList.clear();
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Loads the backup into the backup field that initRestoreProcess reads. A restore starts only
     * when messages, call logs, contacts or dictionary are non-empty.
     */
    public void restoreFromFile(String filePath) {
        Context context = BaseApplication.appContext;
        File appDataDirectory = new File(context.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
        if (!appDataDirectory.exists()) appDataDirectory.mkdir();

        File unzippedDir = new File(appDataDirectory.getAbsolutePath() + UNZIPPED);
        if (!unzippedDir.exists()) unzippedDir.mkdir();
        else AppUtils.deleteFileInFolder(unzippedDir);

        // Unlike loadBackupFromZip, the parsed result replaces the backup field and starts the
        // restore.
        if (ZipManager.getInstance().unzip(filePath, unzippedDir.getAbsolutePath())) {
            File[] list = unzippedDir.listFiles();
            if (list == null || list.length == 0) return;

            File file = list[0];
            if (file == null) {
                AppUtils.deleteFolder(unzippedDir);
                return;
            }
            try {
                FileInputStream is = new FileInputStream(file);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String backupJson = new String(buffer, StandardCharsets.UTF_8);
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                try {
                    backup = gson.fromJson(backupJson, new TypeToken<Backup>() {
                    }.getType()); // Possible Exception.
                    // The dictionary counts here, so a dictionary-only file starts a restore that
                    // initRestoreProcess sends straight to finalizeRestore. A file with all lists
                    // empty starts nothing and reports no error.
                    if (backup != null && (backup.getMessages().size() > 0 || backup.getCallLogs().size() > 0 || backup.getContacts().size() > 0 || backup.getDictionary().size() > 0)) {
                        initRestoreProcess();
                    }
                } catch (Exception e) {
                    e.toString();
                    // Only parse failures post to errorMessage; the read failures caught below
                    // post nothing.
                    errorMessage.postValue(PreferenceHelper.getResString(R.string.invalid_file_selected));
                } finally {
                    // This runs after initRestoreProcess returns. The restore sections work from
                    // the parsed backup field, not from the extracted file.
                    AppUtils.deleteFolder(unzippedDir);
                }
            } catch (FileNotFoundException ex) {
                ex.getMessage();
            } catch (IOException ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Writes the shared backup as pretty-printed JSON to <app data>/<app name>/<backupName>.json.
     * It zips that inner folder into <app data>/<backupName>.zip, deletes the JSON, then records
     * BackupDetails for the zip and reports success. File and zip errors log a failed-backup
     * event; OutOfMemoryError and other exceptions are recorded in Crashlytics.
     */
    public void createLocalBackup(boolean uploadToDrive) {

        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String backupJson = gson.toJson(backup);
            Context appContext = BaseApplication.getAppContext();


            File appDataDirectory = new File(appContext.getExternalFilesDir(null) + "/" + PreferenceHelper.getResString(R.string.app_name));
            if (!appDataDirectory.exists()) appDataDirectory.mkdir();

            // The zip source is the whole inner folder, so any file left in it would be archived
            // along with this backup.
            File innerFolder = new File(appDataDirectory.getAbsolutePath() + "/" + PreferenceHelper.getResString(R.string.app_name) + "/");
            if (!innerFolder.exists()) innerFolder.mkdir();

            File file = new File(innerFolder, backupName + ".json");

            try {
                // Write the JSON data to the file
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(backupJson.getBytes());
                fos.close();

                boolean zipped = ZipManager.getInstance().zip(innerFolder.getAbsolutePath(), Boolean.FALSE, appDataDirectory.getAbsolutePath() + "/", backupName + ".zip");
                // A failed zip is a failed backup: nothing is recorded or reported as done.
                if (!zipped) throw new IOException("zip failed: " + backupName);
                // Zipped: the inner folder and its JSON are deleted.
                File[] files = innerFolder.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        child.delete();
                    }
                    innerFolder.delete();
                }

                // The details describe the zip, as the JSON is gone once zipped.
                File zipFile = new File(appDataDirectory, backupName + ".zip");
                backupFilePath = zipFile.getAbsolutePath();
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                String refTime = timeFormat.format(new Date());
                String refDate = dateFormat.format(new Date());
                BackupDetails newBackupDetails = new BackupDetails();
                newBackupDetails.setBackupID(System.currentTimeMillis());
                // Time and date carry the localised labels as prefixes; "hh:mm a" gives a 12-hour
                // time such as 03:07 PM.
                newBackupDetails.setBackupTime(timeLabel + refTime);
                newBackupDetails.setBackupDate(dateLabel + refDate);
                if (!backup.getMessages().isEmpty())
                    newBackupDetails.setBackupSmsCount(backup.getMessages().size() + "");
                else
                    newBackupDetails.setBackupSmsCount("n/a");

                if (!backup.getCallLogs().isEmpty())
                    newBackupDetails.setBackupLogsCount(backup.getCallLogs().size() + "");
                else
                    newBackupDetails.setBackupLogsCount("n/a");

                if (!backup.getContacts().isEmpty())
                    newBackupDetails.setBackupContactsCount(backup.getContacts().size() + "");
                else
                    newBackupDetails.setBackupContactsCount("n/a");

                newBackupDetails.setBackupType("Local Phone");
                // Measured on the zip, and floored to whole kilobytes by integer division.
                newBackupDetails.setBackupSize("" + zipFile.length() / 1024 + " kb");
                newBackupDetails.setBackupPath(backupFilePath);

                Log.d("sssssss", "showUploadedToDrive: " + backupFilePath);
                Log.d("zipped", "Zipped File Size: " + zipFile.length() / 1024 + " kb");

                // These keys hold the last backup's date and path; appendDataInFile writes the
                // same keys for the live archive.
                PreferenceHelper.putString("PREF_BACKUP_DATE", refDate);
                PreferenceHelper.putString("PREF_BACKUP_PATH", backupFilePath);

                GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(context);
                // Upload happens only when uploadToDrive is true and an account is signed in.
                // onBackupSuccess runs in every case that reaches here.
                if (uploadToDrive && acc != null) {
                    uploadToDrive(newBackupDetails);
                }
                onBackupSuccess(newBackupDetails);
            } catch (FileNotFoundException ex) {
                ex.getMessage();
                Analytics.getInstance().logEvent("Create_Backup", "backup_process_failed");
            } catch (IOException ex) {
                ex.getMessage();
                Analytics.getInstance().logEvent("Create_Backup", "backup_process_failed");
            }
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * appendDataInFile uses this to find an existing row for the archive path before inserting a
     * new one.
     */
    public BackupDetails getBackupDetailsByPath(String path) {
        return backupDao.getBackupDetailsByPath(path);
    }
}
