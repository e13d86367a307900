// Stand-in for the device's contacts provider (authority "com.android.contacts"): raw contacts and
// their data rows are stored; contacts, phones and phone lookup are views over them, as
// ContactsContract names their columns.
package hostdevice;

import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public class ContactsProvider extends DeviceProvider {
    public static final String AUTHORITY = "com.android.contacts";

    private static final String PHONE = "vnd.android.cursor.item/phone_v2";

    private static final String NAME = "vnd.android.cursor.item/name";

    @Override
    protected String[] schema() {
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        data.append(")");
        // Each raw contact is its own contact here and shares its id; the device's provider joins
        // raw contacts into contacts that have ids of their own.
        return new String[]{
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT,"
                        + " deleted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0)",
                data.toString(),
                "CREATE VIEW contacts AS SELECT r._id AS _id, r._id AS name_raw_contact_id, r.starred AS starred,"
                        + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + NAME + "') AS display_name,"
                        + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + PHONE + "') AS has_phone_number"
                        + " FROM raw_contacts r WHERE r.deleted = 0",
                "CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, d.raw_contact_id AS contact_id,"
                        + " d.mimetype AS mimetype, d.data1 AS data1, d.data1 AS number, d.data2 AS data2, d.data2 AS type,"
                        + " d.data3 AS data3, d.data3 AS label, c.display_name AS display_name"
                        + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id WHERE d.mimetype = '" + PHONE + "'",
                "CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id, c.display_name AS display_name"
                        + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id"};
    }

    @Override
    protected String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String first = segments.isEmpty() ? "" : segments.get(0);
        switch (first) {
            case "raw_contacts":
                return "raw_contacts";
            case "data":
                return segments.size() > 1 && "phones".equals(segments.get(1)) ? "phones" : "view_data";
            default:
                return "contacts";
        }
    }

    @Override
    protected String writeTable(Uri uri) {
        String table = table(uri);
        return table.equals("view_data") || table.equals("phones") ? "data" : table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (!segments.isEmpty() && "phone_lookup".equals(segments.get(0))) {
            // PhoneLookup.CONTENT_FILTER_URI/<number>: the contacts that have that number.
            String number = uri.getLastPathSegment();
            // Only rows whose number equals the last path segment exactly are found, and the
            // caller's selection and arguments are ignored; the device's PhoneLookup also matches
            // the same number written in other formats.
            return helper.getReadableDatabase().query(true, "phones",
                    projection == null ? null : mapLookup(projection), "number = ?", new String[]{number},
                    null, null, sortOrder, null);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /** PhoneLookup's _id is the contact's id; its other columns are named as on the phones view. */
    private static String[] mapLookup(String[] projection) {
        String[] columns = projection.clone();
        for (int i = 0; i < columns.length; i++) {
            if ("_id".equals(columns[i])) columns[i] = "contact_id AS _id";
        }
        return columns;
    }

    @Override
    protected String where(Uri uri) {
        return null;
    }
}
