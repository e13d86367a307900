// Stand-in for the Google Mobile Ads SDK advertising id client: reports the zeroed id of a limited device.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * Unlike the SDK, this stub allows calls on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return "00000000-0000-0000-0000-000000000000";
        }
    }
}
