// Stand-in for the device's own content providers (SMS, call log, contacts), which are part of the
// Android host and absent under Robolectric: a small SQLite-backed provider a test or the start
// example registers under the real authority.
package hostdevice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

/**
 * Base of the device providers: one SQLite database, tables made by {@link #schema()}; each
 * subclass maps a URI to a table (or view) and a fixed selection.
 */
public abstract class DeviceProvider extends ContentProvider {
    protected SQLiteOpenHelper helper;

    /** The CREATE statements of this provider's tables and views. */
    protected abstract String[] schema();

    /** The table or view a URI reads; {@code insert} and {@code update} use {@link #writeTable}. */
    protected abstract String table(Uri uri);

    /** A selection the URI adds, such as the SMS type of content://sms/inbox, or null. */
    protected String where(Uri uri) {
        return null;
    }

    protected String writeTable(Uri uri) {
        return table(uri);
    }

    /** Values a URI puts on every insert, such as the SMS type. */
    protected void fill(Uri uri, ContentValues values) {
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        String name = getClass().getSimpleName() + ".db";
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : schema()) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** As the device's providers (SQLiteQueryBuilder) do, a caller's selection is kept in parentheses. */
    protected static String and(String fixed, String selection) {
        if (selection == null || selection.isEmpty()) return fixed;
        if (fixed == null) return "(" + selection + ")";
        return "(" + fixed + ") AND (" + selection + ")";
    }

    /** The row id of URIs ending in a number, as content://sms/5; else -1. */
    protected static long rowId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) return -1;
        try {
            return Long.parseLong(segments.get(segments.size() - 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * No permission is checked here or in the write methods; the device's SMS, call log and
     * contacts providers refuse callers that lack the matching read or write permission.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection;
        boolean distinct = false;
        if (projection != null && projection.length > 0 && projection[0].startsWith("DISTINCT ")) {
            distinct = true;
            columns = projection.clone();
            columns[0] = projection[0].substring("DISTINCT ".length());
        }
        long id = rowId(uri);
        String fixed = id >= 0 ? "_id = " + id : where(uri);
        Cursor cursor = helper.getReadableDatabase().query(distinct, table(uri), columns, and(fixed, selection), selectionArgs,
                null, null, sortOrder, null);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        fill(uri, row);
        // An empty row (as a new raw contact) still gets its id: _id takes the NULL and numbers it.
        long id = helper.getWritableDatabase().insert(writeTable(uri), "_id", row);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = rowId(uri);
        String fixed = id >= 0 ? "_id = " + id : where(uri);
        int count = helper.getWritableDatabase().delete(writeTable(uri), and(fixed, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = rowId(uri);
        String fixed = id >= 0 ? "_id = " + id : where(uri);
        int count = helper.getWritableDatabase().update(writeTable(uri), values, and(fixed, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // This gives null for every URI, where the device's providers return the MIME type of
        // their rows and directories.
        return null;
    }
}
