package ads.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.admob_ads_manager.data.model.ApiInfo;
import com.example.admob_ads_manager.data.utils.AdConfigManager;
import com.example.admob_ads_manager.data.utils.AdPreloadTask;
import com.example.admob_ads_manager.data.utils.AdShowSettingsParser;
import com.example.admob_ads_manager.data.utils.AdUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Kind 0, the only kind, expects a MediationAdManager target and a Gson payload; a mismatched
 * pair fails with ClassCastException.
 */
public final class DisclaimerHolder implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DisclaimerHolder(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // kind 0 handles the remote config fetch
    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                MediationAdManager mediationAdManager = (MediationAdManager) target;
                Gson gson = (Gson) payload;
                mediationAdManager.getClass();
                if (task.isSuccessful()) {
                    Log.d(mediationAdManager.tag, "onComplete: Remote Config Success.....");
                    String adJson = mediationAdManager.remoteConfig.getString(mediationAdManager.adUnitKey);
                    String adShowSetting = mediationAdManager.remoteConfig.getString("ad_show_setting");
                    long resumeAdTimer = mediationAdManager.remoteConfig.getLong("resume_ad_timer");
                    AdConfigManager.getInstance().resumeAdTimer = resumeAdTimer;
                    String apiInfoJson = mediationAdManager.remoteConfig.getString("api_info");
                    Log.d(mediationAdManager.tag, "onComplete: object=====> " + adJson);
                    ((SharedPreferences) com.airbnb.lottie.model.content.a_2.t(mediationAdManager.prefs).a).edit().putString("AD_JSON_KEY", adJson).apply();
                    Log.d("ShowInterstitial", "addSettings: " + adShowSetting);
                    AdConfigManager.getInstance().adShowSettings = AdShowSettingsParser.parse(adShowSetting);
                    AdConfigManager.getInstance().getClass();
                    ApiInfo apiInfo = (ApiInfo) gson.fromJson(apiInfoJson, ApiInfo.class);
                    mediationAdManager.setInitialized(true);
                    Context context = mediationAdManager.context;
                    AdUtils.AdvertisingIdCallback resultHandler = () -> Log.d("AdData", "getAdvertisingId: done");
                    // A new single-thread executor is created on every completion and handed to
                    // the queued runnable along with the future.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    Future configAsync = executorService.submit(new AdPreloadTask(context, 0));
                    // The executor has one thread, so this runnable starts only after the preload
                    // task submitted above has finished.
                    executorService.execute(new androidx.room.e(configAsync, 16, resultHandler, executorService));
                    return;
                }
                Log.d(mediationAdManager.tag, "onComplete: Remote Config Failed.....");
                // Even after a failed fetch, ad_show_setting is read from remoteConfig, so
                // adShowSettings is always assigned.
                String fallbackShowSetting = mediationAdManager.remoteConfig.getString("ad_show_setting");
                AdConfigManager.getInstance().adShowSettings = AdShowSettingsParser.parse(fallbackShowSetting);
                // Initialization is marked done on failure as well, so code waiting on it is not
                // blocked by a failed fetch.
                mediationAdManager.setInitialized(true);
                Context context2 = mediationAdManager.context;
                AdUtils.AdvertisingIdCallback resultHandler2 = () -> Log.d("AdData", "getAdvertisingId: done");
                ExecutorService executorService2 = Executors.newSingleThreadExecutor();
                Future configAsync2 = executorService2.submit(new AdPreloadTask(context2, 0));
                executorService2.execute(new androidx.room.e(configAsync2, 16, resultHandler2, executorService2));
                return;
            default:
                return;
        }
    }
}
