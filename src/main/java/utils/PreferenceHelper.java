/*
 * Static helpers over the default SharedPreferences and the runtime permission flow. Reads and
 * writes go through BaseApplication.appContext, which must be set first. hasPermissions checks the
 * set for this Android version, shouldShowPermissionRationale tells whether the system will still
 * ask, and openAppSettings is the way out when it will not. preparePermissionDialog must run
 * before showPermissionDialog, because the dialog lives in one static field.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;

/**
 * The app's default shared preferences, its resource strings and toasts, all read through the
 * application context, and the check and request of the runtime permissions the app works with.
 * Missing keys read as false, "" and 0.
 */
public abstract class PreferenceHelper {

    private static final String TAG = "PreferenceHelper";

    //Permissions requested up to Android 12, storage included
    public static final String[] permissionsLegacy = {Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //Permissions requested from Android 13, where storage permissions are no longer granted
    public static final String[] permissionsApi33 = {Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    //The set for the running Android version
    public static final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissionsApi33 : permissionsLegacy;

    //Dialog built by preparePermissionDialog and shown by showPermissionDialog
    private static AlertDialog permissionDialog;

    /**
     * Called when the user agrees, in the permission dialog, to be asked for the permissions.
     */
    public interface DialogButtonClickListener {
        void onRequestPermission();
    }

    public static SharedPreferences getPreferences() {
        // Every getter and putter below goes through this, always on the same default preferences
        // file.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.appContext);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    /**
     * apply writes to memory at once and to disk in the background, so a read straight afterwards
     * sees the new value, but no write error is reported.
     */
    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The value comes first and the key second.
     */
    public static void putInt(int value, String key) {
        // Inside, the editor receives the arguments in key, value order.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static String getResString(int resId) {
        return BaseApplication.appContext.getResources().getString(resId);
    }

    public static void showToast(String message) {
        // Uses the application context, so it can be called without an activity, but only from a
        // thread with a Looper, such as the main thread.
        Toast.makeText(BaseApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showPermissionDenied() {
        showToast(getResString(R.string.permision_not_granted));
    }

    /**
     * True only when every permission of the set for this Android version is granted.
     */
    public static boolean hasPermissions(Context context) {
        // Stops at the first permission not granted. With permissionsApi33, storage is never
        // checked.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system would still show the request for one of the permissions, that is the
     * user refused without choosing not to be asked again.
     */
    public static boolean shouldShowPermissionRationale(Activity activity) {
        // Returns true at the first permission that still warrants a rationale. All false also
        // covers never having asked, so this alone cannot tell that case from a permanent refusal.
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void openAppSettings(Activity activity) {
        // The package URI opens this app's own details page, where the user can grant permissions
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Builds the permission dialog; Allow hands over to the listener, which makes the request.
     */
    public static void preparePermissionDialog(Context context, DialogButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.need_permissions);
        builder.setMessage(R.string.permission_message);
        // AlertDialog buttons dismiss the dialog themselves after the listener runs, so Allow
        // needs no explicit dismiss.
        builder.setPositiveButton(R.string.allow, (dialog, which) -> listener.onRequestPermission());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        // Overwrites any dialog built earlier. The stored dialog keeps the context passed in, so
        // it has to be rebuilt for each new activity.
        permissionDialog = builder.create();
    }

    public static void showPermissionDialog() {
        permissionDialog.show();
    }

    public static void onBackupFinished() {
        Log.d(TAG, "onBackupFinished");
    }
}
