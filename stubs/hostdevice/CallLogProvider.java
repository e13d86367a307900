// Stand-in for the device's call-log provider (authority "call_log"): content://call_log/calls
// with the CallLog.Calls columns.
package hostdevice;

import android.net.Uri;

public class CallLogProvider extends DeviceProvider {
    public static final String AUTHORITY = "call_log";

    @Override
    protected String[] schema() {
        return new String[]{"CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, presentation INTEGER DEFAULT 1,"
                + " date INTEGER, duration INTEGER, data_usage INTEGER, type INTEGER, features INTEGER DEFAULT 0,"
                + " subscription_component_name TEXT, subscription_id TEXT, new INTEGER, name TEXT, numbertype INTEGER,"
                + " numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT, is_read INTEGER, geocoded_location TEXT,"
                + " lookup_uri TEXT, matched_number TEXT, normalized_number TEXT, photo_id INTEGER DEFAULT 0,"
                + " formatted_number TEXT, last_modified INTEGER DEFAULT 0)"};
    }

    @Override
    protected String table(Uri uri) {
        // Any path maps to calls here, where the device's provider rejects URIs it does not know.
        return "calls";
    }
}
