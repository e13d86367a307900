/*
 * Runs one of four background jobs on whatever thread executes it, chosen by kind: waiting on an
 * advertising-id future (16), extracting and showing a backup for RestoreActivity (17), copying a
 * backup file into a folder (18), and exporting a backup file under a cleaned name (19). Nothing
 * is returned to the caller. Each job reports back by posting a DialogDismissTask,
 * RestoreActivityTask or CopyResultToastRunnable to the handler of the activity or adapter it was
 * given, so that follow-up work runs on that handler's thread.
 */
package com.calverel.smsrecovery.utilities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.example.admob_ads_manager.data.utils.AdUtils;
import com.calverel.smsrecovery.model.Backup;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivityTask;
import com.calverel.smsrecovery.views.activities.DialogDismissTask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import com.google.gson.Gson;
import analytics.Analytics;
import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import app.backups.CopyResultToastRunnable;

/**
 * Runnable that runs one of several tasks, chosen by kind. Fields primary, secondary and tertiary
 * hold that task's arguments and are cast to the types the matching case expects, so a mismatched
 * argument throws ClassCastException only when run() executes.
 */
public final class BackgroundTaskRunnable implements Runnable {
    // Selects which task run() performs
    public final int kind;
    /**
     * Per kind, this is the Future (16), the RestoreActivity (17), or the BackupsAdapter (18 and
     * 19).
     */
    public final Object primary;
    /**
     * Per kind, this is the AdvertisingIdCallback (16), the delete-source Boolean (17), the source
     * path String (18) or the source File (19).
     */
    public final Object secondary;
    /**
     * Per kind, this is the ExecutorService to shut down (16), the ProgressDialog (17), the target
     * folder path String (18) or the target folder File (19).
     */
    public final Object tertiary;

    /**
     * i selects the case in run(). primary, secondary and tertiary must match the types that case
     * casts them to. Any i outside 16 to 19 does nothing.
     */
    public BackgroundTaskRunnable(Object primary, int i, Object secondary, Object tertiary) {
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void run() {
        // Declared before the switch so case 17 can test afterwards whether extraction produced a
        // file. It stays null in every other case.
        File extractFile = null;
        // Every case returns on each of its paths, so no case falls through into the next.
        switch (this.kind) {
            case 16:
                // future.get() blocks this thread until the value is ready or fails.
                Future future = (Future) this.primary;
                AdUtils.AdvertisingIdCallback advertisingIdCallback = (AdUtils.AdvertisingIdCallback) this.secondary;
                ExecutorService executorService = (ExecutorService) this.tertiary;
                try {
                    // The value is cast to String. A different result type throws
                    // ClassCastException, which the catch below handles like any other failure, as
                    // it does an interrupted or failed wait.
                    String advertisingId = (String) future.get();
                    // The callback runs on success and on failure alike, so the caller is always
                    // notified.
                    advertisingIdCallback.onResult();
                    return;
                } catch (Exception e) {
                    Log.d("AdData", "getAdvertisingId: " + e.getMessage());
                    advertisingIdCallback.onResult();
                    return;
                } finally {
                    // Runs on both paths, so the executor accepts no further tasks once this one
                    // finishes.
                    executorService.shutdown();
                }
            case 17:
                RestoreActivity restoreActivity = (RestoreActivity) this.primary;
                Boolean deleteSource = (Boolean) this.secondary;
                ProgressDialog progressDialog = (ProgressDialog) this.tertiary;
                Backup backup = restoreActivity.backup;
                // Every result of this case goes back through this handler as a posted task,
                // including the dismissal of the progress dialog.
                Handler handler = restoreActivity.handler;
                // Extraction runs only when no backup is loaded yet. Otherwise extractFile stays
                // null and the loaded backup is shown below.
                if (backup == null) {
                    try {
                        extractFile = RestoreActivity.extractFile(restoreActivity.filePath);
                        // The source file is deleted only after extractFile returned without
                        // throwing. A failed delete is logged and does not stop the restore.
                        if (deleteSource) {
                            String sourcePath = restoreActivity.filePath;
                            try {
                                File file = new File(sourcePath);
                                if (file.exists()) {
                                    // delete reports failure by returning false rather than
                                    // throwing. The catch covers exceptions such as
                                    // SecurityException.
                                    file.delete();
                                }
                            } catch (Exception e) {
                                Log.e("a", "deleteFile: " + e.toString());
                            }
                        }
                    } catch (Exception e) {
                        // When extraction throws, extractFile stays null, so execution continues
                        // into the branches below.
                        handler.post(new RestoreActivityTask(restoreActivity, 0));
                        Analytics instance = Analytics.getInstance();
                        instance.logEvent("exception_in_extractFile", "onCreate");
                        Log.e("RestoreActivity", "onCreate: " + e.getMessage());
                    }
                }
                if (extractFile != null) {
                    Log.d("RestoreActivity", "Extracted file size: " + extractFile.length());
                    // Any exception from loading, parsing or showing is caught below, and the
                    // dialog is still dismissed.
                    try {
                        // The backup read on the next line is whatever restoreActivity.backup
                        // holds after loadFile, possibly null.
                        restoreActivity.loadFile(extractFile);
                        Backup loadedBackup = restoreActivity.backup;
                        // Example: empty messages, empty call logs and one contact show the loaded
                        // backup. Three empty lists, or a null backup, take the reparse branch.
                        if (loadedBackup != null && (loadedBackup.getMessages() == null || !restoreActivity.backup.getMessages().isEmpty()
                                || restoreActivity.backup.getCallLogs() == null || !restoreActivity.backup.getCallLogs().isEmpty()
                                || restoreActivity.backup.getContacts() == null || !restoreActivity.backup.getContacts().isEmpty())) {
                            restoreActivity.showBackup(restoreActivity.backup);
                        } else {
                            // Every list of the loaded backup is empty: parse the extracted file again
                            Backup parse = new Gson().fromJson(RestoreActivity.parseBackup(extractFile), Backup.class);
                            // The result is stored back on the activity, so later code sees the
                            // reparsed backup instead of the empty one.
                            restoreActivity.backup = parse;
                            restoreActivity.showBackup(parse);
                        }
                        // Each exit posts a DialogDismissTask with its own code (0 to 3), so the
                        // progress dialog is dismissed on every path.
                        handler.post(new DialogDismissTask(progressDialog, 0));
                        return;
                    } catch (Exception e) {
                        Log.d("RestoreActivity", "run: " + e.getMessage());
                        handler.post(new DialogDismissTask(progressDialog, 1));
                        return;
                    }
                } else if (restoreActivity.backup != null) {
                    // Shows the backup when any list is null or non-empty. The dialog is dismissed
                    // either way.
                    if (restoreActivity.backup.getMessages() == null || !restoreActivity.backup.getMessages().isEmpty()
                            || restoreActivity.backup.getCallLogs() == null || !restoreActivity.backup.getCallLogs().isEmpty()
                            || restoreActivity.backup.getContacts() == null || !restoreActivity.backup.getContacts().isEmpty()) {
                        restoreActivity.showBackup(restoreActivity.backup);
                    }
                    handler.post(new DialogDismissTask(progressDialog, 2));
                    return;
                } else {
                    // Neither an extracted file nor a backup is available, so the dialog is
                    // dismissed and RestoreActivityTask 1 is posted.
                    handler.post(new DialogDismissTask(progressDialog, 3));
                    handler.post(new RestoreActivityTask(restoreActivity, 1));
                    return;
                }
            case 18:
                BackupsAdapter copyAdapter = (BackupsAdapter) this.primary;
                String copySourcePath = (String) this.secondary;
                String copyTargetPath = (String) this.tertiary;
                // Every outcome is posted to the adapter's handler as a CopyResultToastRunnable
                // code, except the missing-source return below.
                Handler copyHandler = copyAdapter.handler;
                try {
                    // Copies the file at copySourcePath into the directory at copyTargetPath under the same name,
                    // replacing any file already there.
                    File copySource = new File(copySourcePath);
                    File copyTargetDir = new File(copyTargetPath);
                    if (!copySource.exists()) {
                        // A missing source returns without posting any CopyResultToastRunnable, so
                        // no result is reported.
                        Log.e("FileCopyUtil", "Source file not found: " + copySourcePath);
                        return;
                    }
                    // The directory is created before the output stream opens, because the stream
                    // cannot create parent directories.
                    if (!copyTargetDir.exists()) {
                        // The mkdirs result is not checked. If the folder still does not exist,
                        // opening the output stream throws FileNotFoundException, which is
                        // reported as code 1.
                        copyTargetDir.mkdirs();
                    }
                    // Example: source /a/b/x.zip with target /c gives /c/x.zip.
                    File copyTarget = new File(copyTargetDir, copySource.getName());
                    // The old target is removed first, so the copy fully replaces it.
                    if (copyTarget.exists()) {
                        // If delete fails, opening FileOutputStream on the same name still
                        // truncates the old contents.
                        copyTarget.delete();
                    }
                    try {
                        // A source that disappears after the exists check throws
                        // FileNotFoundException here, which is reported as code 1.
                        FileInputStream fileInputStream = new FileInputStream(copySource);
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(copyTarget);
                            try {
                                FileChannel copyInput = fileInputStream.getChannel();
                                try {
                                    // Each nested try owns one resource, opened in this order:
                                    // input stream, output stream, input channel, output channel.
                                    FileChannel copyOutput = fileOutputStream.getChannel();
                                    try {
                                        // Copies bytes from position 0 up to the source size, as
                                        // measured at this moment.
                                        copyInput.transferTo(0, copyInput.size(), copyOutput);
                                        System.out.println("File copied successfully with replacement.");
                                        // Result codes posted: 0 for a successful copy, 1 for an
                                        // IOException, 2 for any other exception.
                                        copyHandler.post(new CopyResultToastRunnable(copyAdapter, 0));
                                    } catch (Throwable th2) {
                                        // Each close failure is added as suppressed to the
                                        // original throwable, which is then rethrown. Resources
                                        // close in reverse order of opening: output channel, input
                                        // channel, output stream, input stream.
                                        if (copyOutput != null) {
                                            try {
                                                copyOutput.close();
                                            } catch (Throwable th) {
                                                th2.addSuppressed(th);
                                            }
                                        }
                                        throw th2;
                                    }
                                    // On success the resources close in the same reverse order.
                                    if (copyOutput != null) {
                                        copyOutput.close();
                                    }
                                    if (copyInput != null) {
                                        copyInput.close();
                                    }
                                    fileOutputStream.close();
                                    fileInputStream.close();
                                    return;
                                } catch (Throwable th3) {
                                    if (copyInput != null) {
                                        try {
                                            copyInput.close();
                                        } catch (Throwable th4) {
                                            th3.addSuppressed(th4);
                                        }
                                    }
                                    throw th3;
                                }
                            } catch (Throwable th5) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                                throw th5;
                            }
                        } catch (Throwable th7) {
                            try {
                                fileInputStream.close();
                            } catch (Throwable th8) {
                                th7.addSuppressed(th8);
                            }
                            throw th7;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        copyHandler.post(new CopyResultToastRunnable(copyAdapter, 1));
                        Log.e("FileCopyUtil", "Error copying file with replacement." + e.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    copyHandler.post(new CopyResultToastRunnable(copyAdapter, 2));
                    Log.e("FileCopyUtil", "Error copying file using MediaStore API");
                    return;
                }
            case 19:
                BackupsAdapter exportAdapter = (BackupsAdapter) this.primary;
                File exportSource = (File) this.secondary;
                File exportTargetDir = (File) this.tertiary;
                // Both channels start null so that finally can tell which ones were actually
                // opened.
                Handler exportHandler = exportAdapter.handler;
                FileChannel exportOutput = null;
                FileChannel exportInput = null;
                try {
                    try {
                        // Every ":" in the name becomes ".", e.g. "a:b.txt" is written as
                        // "a.b.txt" inside exportTargetDir.
                        File exportTarget = new File(exportTargetDir, exportSource.getName().replace(":", "."));
                        // The directory must exist before FileOutputStream opens the target. That
                        // stream truncates any existing file of the same name.
                        if (!exportTargetDir.exists()) {
                            exportTargetDir.mkdirs();
                        }
                        // The target opens before the source. If the source cannot be opened,
                        // exportInput stays null and finally closes only exportOutput.
                        exportOutput = new FileOutputStream(exportTarget).getChannel();
                        exportInput = new FileInputStream(exportSource).getChannel();
                        exportInput.transferTo(0, exportInput.size(), exportOutput);
                        // Closed early, then again in finally. Closing an already closed copyInput
                        // has no effect.
                        exportInput.close();
                        // Result codes posted: 3 for a successful copy, 4 for an exception during
                        // the copy, 5 for anything that escapes the inner handlers.
                        exportHandler.post(new CopyResultToastRunnable(exportAdapter, 3));
                    } catch (Exception e) {
                        // A missing source, a target that cannot be opened and a transfer error
                        // all report code 4 alike.
                        exportHandler.post(new CopyResultToastRunnable(exportAdapter, 4));
                        e.printStackTrace();
                        Log.e("BackupsAdapter", "run: " + e.getMessage());
                    } finally {
                        // Both channels are closed here on every path. A close failure is only
                        // printed.
                        try {
                            if (exportInput != null) {
                                exportInput.close();
                            }
                            if (exportOutput != null) {
                                exportOutput.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached only by an exception thrown from the inner catch block, since the
                    // finally block catches its own exceptions.
                    exportHandler.post(new CopyResultToastRunnable(exportAdapter, 5));
                    // This failure is also recorded in Crashlytics, while inner failures are only
                    // logged and printed.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
        }
    }
}
