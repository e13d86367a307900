/*
 * Keeps a context, a log tag and the UMP ConsentInformation for that context, fetched once in the
 * constructor; ConsentFormListener reads the tag from here.
 */
package ads.manager;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    public final Context context;
    public final String tag;
    public final ConsentInformation consentInfo;

    public ConsentManager(Context context) {
        this.context = context;
        this.tag = ConsentManager.class.getSimpleName();
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }
}
