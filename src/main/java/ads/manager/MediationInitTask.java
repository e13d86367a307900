/*
 * Runs the setup of MediationAdManager in a fixed order. It seeds the stored ad JSON, applies the
 * ads-off flag, hands the context to AdManager, and then starts the remote config fetch, whose
 * listener finishes the work.
 */
package ads.manager;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Starts the mediation setup once LaunchActivity has filled in the manager: the raw ad JSON
 * (placementIndex) is the stored ad config until one is fetched, remote config gets its defaults
 * (adFrequency) and is fetched, and TaskCompleteDispatcher kind 0 takes the result. The AdMob manager
 * gets the context here.
 */
public final class MediationInitTask implements Runnable {
    public final MediationAdManager manager;

    public MediationInitTask(MediationAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        MediationAdManager manager = this.manager;
        SharedPreferences preferences = (SharedPreferences) com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(manager.prefs).target;
        // The raw resource is copied only while no JSON is stored, so the bundled config is used
        // on first launch and whenever the stored value is empty.
        if (preferences.getString("AD_JSON_KEY", "").isEmpty()) {
            try (InputStream input = manager.context.getResources().openRawResource(manager.placementIndex)) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream; each chunk of up to 4096 bytes is
                // appended as it is read.
                for (int n; (n = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, n);
                }
                preferences.edit().putString("AD_JSON_KEY", output.toString("UTF-8")).apply();
            } catch (Exception e) {
                // A read failure is only logged; the key stays empty, so the next run tries the
                // copy again.
                Log.e(manager.tag, "initialize: " + e.getMessage());
            }
        }
        // A purchase stored the ads-off flag (disableMediationAds); it holds after a restart.
        if (com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(manager.prefs).getBoolean("1")) {
            manager.disableMediationAds();
        }
        // The AdMob manager checks the connection through this context before each load.
        AdManager.getInstance().context = manager.context;
        manager.remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are requested before the fetch starts, so getString has values even if the
        // fetch fails.
        manager.remoteConfig.setDefaultsAsync(manager.adFrequency);
        manager.remoteConfig.fetchAndActivate().addOnCompleteListener(new TaskCompleteDispatcher(0, manager, new Gson()));
    }
}
