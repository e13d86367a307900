/*
 * Retries a deferred Google Drive upload of a backup file when a Wi-Fi state broadcast arrives,
 * then stores the uploaded file's metadata under the signed-in user's node in Firebase Realtime
 * Database. The function first requires an active cellular or Wi-Fi network. It then uses the
 * receiver's `registered` flag as a one-shot gate. State shared with other code lives in
 * PreferenceHelper keys: the pending flag, the file path, the folder id and the Drive email. Each
 * failure path logs the problem or posts a notifier on the main thread and returns; unexpected
 * exceptions go to Crashlytics.
 */
package app.backup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.GoogleDriveFileHolder
import com.calverel.smsrecovery.receiver.NetworkChangeReceiver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import helper.DriveServiceHelper
import utils.PreferenceHelper

import java.io.File
import java.util.Collections

@SuppressLint("MissingPermission")
suspend fun pendingBackupCoroutine(intent: Intent?, receiver: NetworkChangeReceiver, context: Context?) {

    try {
        // A null intent also fails this check, because the safe call yields null and that never
        // equals the action string.
        if (intent?.action != WifiManager.WIFI_STATE_CHANGED_ACTION) {
            return
        }

        if (context == null)
            return
        try {
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network or missing capabilities ends the call silently, with
            // nothing recorded.
            val network = connManager.activeNetwork ?: return
            val connectivityCapabilities = connManager.getNetworkCapabilities(network) ?: return
            // A network counts as usable only if it has a cellular or Wi-Fi transport; other
            // transports, such as Ethernet alone, return early.
            val networkAvailable =
                connectivityCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        connectivityCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            if (!networkAvailable)
                return
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        // A set flag is consumed here, so a second broadcast is ignored until the flag is set
        // again. A clear flag takes the else branch, which re-arms it after 3 seconds.
        if (receiver.registered) {
            receiver.registered = false
            val hasPendingBackup =
            PreferenceHelper.getBoolean(
                "online_backup_pending"
            )

            if (hasPendingBackup) {
                // The pending upload is only retried from here below Android N
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Notifiers are run on Dispatchers.Main, which suggests they touch UI or
                    // notification APIs that expect the main thread.
                    val hasPermissions = PreferenceHelper.hasPermissions(context)
                    if (!hasPermissions) {
                        Log.d(receiver.tag, "permissions were not granted")
                        withContext(Dispatchers.Main) {
                            PermissionDeniedNotifier(context, null).invokeSuspend(Unit)
                        }
                        return
                    }

                    // The `!!` throws if the key is absent; the outer catch would then record that
                    // exception in Crashlytics.
                    val filePath = PreferenceHelper.getString("pending_upload_file_path")!!
                    // An empty stored path returns without posting a notifier and without changing
                    // the pending flag.
                    if (filePath.length <= 0) {
                        Log.d(receiver.tag, "needed file path is empty")
                        return
                    }

                    val file = File(filePath)
                    if (!file.exists()) {
                        Log.d(receiver.tag, "needed file does not exist")
                        withContext(Dispatchers.Main) {
                            BackupFileErrorNotifier(context, null).invokeSuspend(Unit)
                        }
                        return
                    }

                    // Without a cached Google sign-in, no Drive credential can be built, so the
                    // user is prompted through the logout notifier instead.
                    val gDriveAccount: GoogleSignInAccount? =
                        GoogleSignIn.getLastSignedInAccount(context)

                    if (gDriveAccount == null) {
                        Log.d(receiver.tag, "GDrive account is null .. Login Required")
                        withContext(Dispatchers.Main) {
                            GDriveLogoutNotifier(context, null).invokeSuspend(Unit)
                        }
                        return
                    } else {

                        // The credential is limited to the drive.file scope, which covers files
                        // this app creates or opens.
                        val credential =
                            GoogleAccountCredential.usingOAuth2(
                                context,
                                Collections.singleton("https://www.googleapis.com/auth/drive.file")
                            )

                        // The signed-in account must be attached before the Drive client makes any
                        // request; otherwise the token request has no account.
                        credential.setSelectedAccount(gDriveAccount.account)
                        val service = Drive.Builder(
                            GoogleNetHttpTransport.newTrustedTransport(),
                            GsonFactory.getDefaultInstance(),
                            credential
                        )
                            .setApplicationName("Sms Backup n Restore")
                            .build()

                        val callback = DriveServiceHelper(service)
                        try {
                            // The upload runs on the IO dispatcher. `await()` suspends until the
                            // returned Task finishes and rethrows its failure, which the catch
                            // below handles.
                            val fileHolder = withContext(Dispatchers.IO) {
                                val driveFile: GoogleDriveFileHolder =
                                    callback.uploadFile(
                                        File(filePath),
                                        PreferenceHelper.getString(
                                            "user_folder_id"
                                        )
                                    ).await()
                                driveFile
                            }
                            Log.d(receiver.tag, "upload to drive successful")
                            val db = FirebaseDatabase.getInstance()
                            // The database path is the app-name string resource, then the stored
                            // Drive email, then "Backup Files", then the Drive file id.
                            val dbRef = db.getReference(
                                PreferenceHelper.getResString(R.string.app_name)
                            ).child(
                                PreferenceHelper.getString(
                                    "user_drive_email"
                                )
                            )
                            // This write is not awaited. Its outcome is reported later through
                            // BackupTaskCallback listeners, which receive the same context and
                            // receiver.
                            dbRef
                                .child("Backup Files")
                                .child(fileHolder.id)
                                .setValue(fileHolder)
                                .addOnSuccessListener(
                                    BackupTaskCallback(
                                        context = context,
                                        networkChangeReceiver = receiver
                                    ).OnSuccessListener()
                                )
                                .addOnFailureListener(
                                    BackupTaskCallback(
                                        context = context,
                                        networkChangeReceiver = receiver
                                    ).OnFailureListener
                                )
                            // A successful upload returns here, so the pending flag below is set
                            // only after an upload failure.
                            return
                        } catch (e: Exception) {
                            Log.d(receiver.tag, "drive failure: $e")
                            withContext(Dispatchers.Main) {
                                UploadFailedNotifier(context, null).invokeSuspend(Unit)
                            }
                        }
                        // Setting the flag keeps the upload queued, so the next gated Wi-Fi
                        // broadcast retries it.
                        PreferenceHelper.putBoolean(
                            "online_backup_pending",
                            true
                        )
                    }
                }
            }
        } else {
            // The delay is 3000 ms, so broadcasts arriving within 3 seconds of this call find the
            // flag still clear.
            Handler(Looper.getMainLooper()).postDelayed(
                { receiver.registered = true },
                3000
            )
            return
        }
    } catch (e: Exception) {
        // The outer catch stops any exception from escaping the suspend function.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
