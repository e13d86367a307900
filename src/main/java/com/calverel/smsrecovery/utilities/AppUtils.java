/*
 * Groups static helpers for one-level file and folder deletion, a device and app report appended
 * to a support message, a comma-joined summary of backup counts, a connectivity check, intents for
 * a store page, sharing and a policy page, a phone-number-to-contact-name lookup, and applying a
 * saved language to a Resources object. Most helpers catch their own exceptions and log them, so
 * callers get a no-op or a fallback value instead of a throw. The only shared state is two public
 * static flags, and the support report and language helper read from PreferenceHelper.
 */
package com.calverel.smsrecovery.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import typeface.DialogUtils;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import utils.PreferenceHelper;

public abstract class AppUtils {

    public static Boolean flag = false;

    //Whether the premium screen has been shown in this run
    public static boolean isPremiumShown = false;

    /**
     * Removes only the direct children and keeps folder itself. A subfolder that still has
     * content is not removed.
     */
    public static void deleteFileInFolder(File folder) {
        try {
            // listFiles returns null when folder is not a directory or cannot be read, which ends
            // the call early. A null folder throws NullPointerException here, which the catch
            // below logs.
            File[] children = folder.listFiles();
            if (children == null)
                return;
            for (File child : children) {
                child.delete();
            }
        } catch (NullPointerException exception) {

            Log.e("a", "deleteFileInFolder: " + exception.toString());
        }

    }

    /**
     * Only one level deep. File.delete returns false on a non-empty directory, so a subfolder with
     * content survives, and then folder itself is not removed either. A null listFiles result,
     * from a non-directory or an I/O error, leaves everything untouched.
     */
    public static void deleteFolder(File folder) {
        try {
            File[] children = folder.listFiles();
            if (children == null)
                return;
            for (File child : children) {
                child.delete();
            }

            folder.delete();
        } catch (NullPointerException exception) {

            Log.e("a", "deleteFolder: " + exception.toString());
        }
    }

    public static String supportInformation(Activity activity, String simStatus) {//Calling this function will return information about your device.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        // The stored boolean becomes a one-character "1" or "0" prefix of the SS line below.
        String adsDisabled = PreferenceHelper.getBoolean("is_ads_disabled") ? "1" : "0";
        // The caller's simStatus text comes first, then a fixed notice and separator, then one
        // "key : value" line each; the version code and name are literal text, not read from the
        // installed package.
        return simStatus + "\n\n" + "Below information is required to serve you better, Do not change the information below this line.\n\n" +
                "--------------------------------------------------------------------" +
                "\n\n" +
                "VersionCode : 92" +
                "\nVersionName : 2.13.12" +
                "\npkg : " + activity.getPackageName() +
                "\nDevice Manufacturer : " + Build.MANUFACTURER +
                "\nDevice Brand/Model : " + Build.MODEL +
                "\nSystem Version : " + Build.VERSION.RELEASE +
                "\nSS : " + adsDisabled + (new Random().nextInt(598992) + 254466) +
                "\nUID : " + PreferenceHelper.getString("firebase_token") +
                "\nICC : " + networkCountryIso +
                "\nLANG : " + Locale.getDefault().getLanguage();

    }

    /**
     * Only counts that are not the literal "n/a" are joined, each with its localized label, in the
     * order messages, calls, contacts. A comma goes in only when something precedes it, so sms
     * "5", logs "n/a" and contacts "2" give "5 <messages>, 2 <contacts>", and three "n/a" values
     * give an empty string.
     */
    public static String getBackupSummary(BackupDetails backupDetails, Context context) {
        StringBuilder summary = new StringBuilder();

        if (!backupDetails.getBackupSmsCount().equals("n/a")) {
            summary.append(backupDetails.getBackupSmsCount()).append(" ").append(context.getString(R.string._messages));
        }
        if (!backupDetails.getBackupLogsCount().equals("n/a")) {
            if (summary.length() > 0) summary.append(", ");
            summary.append(backupDetails.getBackupLogsCount()).append(" ").append(context.getString(R.string.calls));
        }
        if (!backupDetails.getBackupContactsCount().equals("n/a")) {
            if (summary.length() > 0) summary.append(", ");
            summary.append(backupDetails.getBackupContactsCount()).append(" ").append(context.getString(R.string.contacts));
        }
        return summary.toString();
    }

    /**
     * Returns false when the service is missing or there is no active network; otherwise it
     * reports whether the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent. When resolveActivity
     * finds no handler, nothing is launched and no error is shown. The market-scheme fallback runs
     * only when startActivity itself throws ActivityNotFoundException.
     */
    public static void openPlayStore(@NonNull Context context, @NonNull String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Developer"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) !=null){
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the localized share line plus a store link for this app's own package through a
     * chooser. Nothing is caught here, so a failure to start propagates to the caller.
     */
    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share " + context.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_title) + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.setType("text/plain");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "Share App"));


    }

    /**
     * There is no resolveActivity check here, so a missing handler surfaces as an exception. The
     * catch turns it into a short no_application_found message.
     */
    public static void openPrivacyPolicy(@NonNull Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.developer.example/policies/privacypolicy.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            DialogUtils.makeText(context, R.string.no_application_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The input number is returned unchanged when nothing matches, when the cursor is null or when
     * the query throws. A missing contacts permission also lands in the catch. Only the first
     * row's display name is used.
     */
    public static String getContactNameFromNumber(Context context, String number) {
        String result = number;
        try {
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception exception) {
            Log.e("a", "getContactNameFromNumber: " + exception.toString());
        }
        return result;
    }

    /**
     * An empty "language" preference falls back to the device language. The code is lowercased and
     * set on a copy of the current Configuration, which is pushed back through updateConfiguration
     * so later lookups on res use it. Any exception is printed and reported to Crashlytics rather
     * than thrown.
     */
    public static void applyAppLanguage(Resources res) {
        try {
            String languageToLoad = PreferenceHelper.getString("language");
            if (languageToLoad.isEmpty()) {
                languageToLoad = Locale.getDefault().getLanguage();
            }
            languageToLoad = languageToLoad.toLowerCase(Locale.getDefault());
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(new Locale(languageToLoad));
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
