/*
 * Listens for the Mobile Ads SDK to finish initializing and only writes a debug entry under the
 * tag given at construction; the InitializationStatus it receives is not read.
 */
package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationLogger implements OnInitializationCompleteListener {
    public final String tag;

    public InitializationLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d(tag, "onInitializationComplete: ");
    }
}
