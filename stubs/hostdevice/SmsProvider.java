// Stand-in for the device's SMS provider (authority "sms"): content://sms, content://sms/inbox,
// content://sms/sent and content://sms/<id>, with the Telephony.Sms columns.
package hostdevice;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.Telephony;

public class SmsProvider extends DeviceProvider {
    public static final String AUTHORITY = "sms";

    @Override
    protected String[] schema() {
        return new String[]{"CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                + " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                + " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                + " service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0,"
                + " creator TEXT, seen INTEGER DEFAULT 0)"};
    }

    @Override
    protected String table(Uri uri) {
        return "sms";
    }

    /** The message box a URI names: 1 inbox, 2 sent, 0 all. */
    private static int box(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if ("inbox".equals(first)) return Telephony.Sms.MESSAGE_TYPE_INBOX;
        if ("sent".equals(first)) return Telephony.Sms.MESSAGE_TYPE_SENT;
        return 0;
    }

    @Override
    protected String where(Uri uri) {
        int box = box(uri);
        return box == 0 ? null : "type = " + box;
    }

    @Override
    protected void fill(Uri uri, ContentValues values) {
        int box = box(uri);
        // Only the type is filled here; the device's provider also gives each inserted message a
        // thread_id found from its address.
        if (box != 0) values.put(Telephony.Sms.TYPE, box);
    }
}
