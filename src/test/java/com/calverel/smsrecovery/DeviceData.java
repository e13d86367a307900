/*
 * Static helpers that stand up the device a test runs on and put rows into it. install registers
 * the SMS, call-log and contacts providers, points external storage at the public folders' root,
 * grants the permissions and empties FileProvider's cached roots; it must run before any insert.
 * sms, call and contact write rows through the current application's ContentResolver, and waitFor
 * pumps the main looper until the app's background work has posted its results.
 */
package com.calverel.smsrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import hostdevice.CallLogProvider;
import hostdevice.ContactsProvider;
import hostdevice.SmsProvider;

/** The device a test runs on: its providers, permissions and rows, and waiting for the app. */
public final class DeviceData {
    /**
     * Only static members; no instances.
     */
    private DeviceData() {
    }

    /** Registers the SMS, call-log and contacts providers and grants the app its permissions. */
    public static Application install() {
        // Registered before anything else, so every later insert resolves to these providers.
        registerProviders();
        // As on a phone, the public folders (Documents, ...) lie in the storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        grant(Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the folders of the first test that shared a file; each test has its own.
        try {
            // The cache is a static field read reflectively; emptying it makes FileProvider
            // rebuild its roots from this test's storage directory.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field surfaces as a failed setup rather than as a stale root later.
            throw new AssertionError(e);
        }
        // The same application the rest of the helpers use through RuntimeEnvironment.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each provider is bound to its own AUTHORITY constant, which is what the content URIs below
     * resolve against.
     */
    public static void registerProviders() {
        Robolectric.setupContentProvider(SmsProvider.class, SmsProvider.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLogProvider.AUTHORITY);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
    }

    /** A store app on the device that takes https links. */
    public static void storeApp() {
        // The component is registered first and the filter then attached to it, so the package
        // manager can resolve to it.
        ComponentName storeApp = new ComponentName("com.android.vending", "Store");
        // ACTION_VIEW plus the default category and the https scheme is what an implicit view
        // intent for an https link needs to match.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(storeApp, links);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static void sms(String box, String address, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        resolver().insert(Uri.parse("content://sms/" + box), values);
    }

    /**
     * The type is one of the CallLog.Calls type constants and the duration is in seconds.
     */
    public static void call(String number, int type, long date, long duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        resolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    /**
     * A contact is one raw contact plus two data rows, a structured name and a phone number, both
     * tied to it by the raw id.
     */
    public static void contact(String name, String number) {
        ContentValues raw = new ContentValues();
        // Empty values: the insert serves only to obtain a raw contact id.
        Uri rawUri = resolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        // The id is the last path segment of the returned URI, e.g. ".../raw_contacts/1" gives 1.
        long id = Long.parseLong(rawUri.getLastPathSegment());
        ContentValues nameRow = new ContentValues();
        nameRow.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        nameRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        nameRow.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver().insert(ContactsContract.Data.CONTENT_URI, nameRow);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolver().insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    /**
     * Fetched afresh on each call, so it always belongs to the current test's application.
     */
    public static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Runs the main looper until the condition holds: the app's background work posts to it. */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock deadline, checked once per pass.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the looper runs, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs every task already queued on the main looper; background threads post their
            // results there.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets background threads progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
