/*
 * Runs the splash screen: it shows an animated logo, gets user consent for ads, then starts ad and
 * app setup and moves on to MainActivity. onCreate builds the view, creates the ConsentManager and
 * calls requestConsent. requestConsent calls initializeAds right away when ads may already be
 * requested or the user disabled them; otherwise that step waits on the consent flow's callbacks.
 * initializeAds loads an app open ad, sets up the mediation manager, records session data and
 * starts background tasks. onAdResponse and goToMainActivity share the handler and navigated
 * state, so MainActivity starts at most once whichever path ends the splash first.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.utilities.IOpenAdResponse;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.fragments.SimpleAnimationListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.manager.ConsentFormListener;
import ads.manager.ConsentManager;
import ads.manager.MediationAdManager;
import ads.manager.MediationInitTask;
import appopen.AppOpenAdLoadCallback;
import appopen.AppOpenManager;
import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.LaunchBinding;
import app.backup2.ObserverCallback;
import utils.PreferenceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class LaunchActivity extends DaggerAppCompatActivity implements IOpenAdResponse {
  /**
   * Flag passed to the LaunchTask used as timeoutRunnable; other LaunchTask instances here use
   * flags 1 and 2.
   */
  public final static int DEFAULT_FLAG = 0;
  public LaunchBinding binding;
  @Inject public BackupRestoreRepository repository;
  private static final String LOG_TAG = "AppOpenManager";
  public ConsentManager consentManager;
  public Animation fallDownAnimation;
  /**
   * Starts null, is null-checked before every use, and is set back to null by goToMainActivity, so
   * after navigation ad responses and onDestroy no longer touch it.
   */
  public Handler handler = null;
  /**
   * One shared instance, so removeCallbacks in onAdResponse and onDestroy cancels the same
   * runnable that was posted.
   */
  public final LaunchTask timeoutRunnable = new LaunchTask(this, DEFAULT_FLAG);

  /**
   * Set once by goToMainActivity and never reset, so later calls from other paths do nothing.
   */
  public boolean navigated = false;


  @Override
  public final void onAdResponse(boolean adResponse) {
    // A true response only shows the ad while handler is still non-null; after goToMainActivity
    // has run it is ignored.
    if (adResponse) {
      Log.d(LOG_TAG, "setOpenAdResponse: outside...fetchAd");
      if (handler != null) {
        // The ad is shown only when none is on screen, one is loaded and the user has not disabled
        // ads; otherwise the timeout stays posted and goes on to MainActivity.
        if (!AppOpenManager.isShowingAd && AppOpenManager.getInstance().isAdAvailable()
                && !PreferenceHelper.getBoolean("is_ads_disabled")) {
          // The pending timeout is removed before the ad is shown, so the ad is not interrupted by
          // navigation.
          handler.removeCallbacks(timeoutRunnable);
          Log.d(LOG_TAG, "setOpenAdResponse: inside...showAdIfAvailable");
          AppOpenManager.getInstance().showAdIfAvailable(this);
          AppOpenManager.getInstance().openAdResponse = null;
        }
      }
    } else {
      // A false response means no ad will be shown, so the timeout is cancelled and the app goes
      // to MainActivity at once rather than waiting.
      if (handler != null) handler.removeCallbacks(timeoutRunnable);
      AppOpenManager.getInstance().openAdResponse = null;
      Log.d(LOG_TAG, "from: setOpenAdResponse");
      goToMainActivity("from: setOpenAdResponse");
    }
  }

  @Override
  public final void attachBaseContext(Context newBase) {
    // The resources are adjusted before super.attachBaseContext, so the activity is built on an
    // already configured context.
    AppUtils.applyAppLanguage(newBase.getResources());
    super.attachBaseContext(newBase);
  }

  public final void goToMainActivity(String from) {
    Log.d(LOG_TAG, "goToMainActivity: ".concat(from));
    // Both the ad response and other callers may end the splash; this guard makes only the first
    // call start MainActivity and finish.
    if (!navigated) {
      // Clearing handler makes onAdResponse and onDestroy skip their work from here on.
      handler = null;
      navigated = true;
      // Reverses the two flags set in initializeAds (show_open_ad false, is_on_splash true) now
      // that the splash is ending.
      PreferenceHelper.putBoolean("show_open_ad", true);
      PreferenceHelper.putBoolean("is_on_splash", false);
      startActivity(new Intent(this, MainActivity.class));
      // Finishing removes the splash from the back stack, so Back from MainActivity does not
      // return here.
      finish();
    }
  }
  public final void requestConsent() {
    // && binds tighter than ||, so this reads (manager present and may request ads) or ads
    // disabled; either case skips the consent form.
    if (consentManager != null && consentManager.consentInfo.canRequestAds()
            || PreferenceHelper.getBoolean("is_ads_disabled")) {
      initializeAds();
    } else {
      // This branch needs consentManager to be non-null, which onCreate ensures by creating it
      // before calling requestConsent.
      ConsentManager manager = consentManager;
      LaunchConsentListener listener = new LaunchConsentListener(this, 0);
      ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
      // Once the consent info is updated, the form is shown if required and its dismissal goes on.
      ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess = () ->
              UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentFormListener(manager, listener));
      // The failure callback gets the same manager and listener as the success path, so the
      // consent flow is handed on either way.
      com.calverel.smsrecovery.listeners.DispatchingCallback onFailure =
              new com.calverel.smsrecovery.listeners.DispatchingCallback(3, manager, listener);
      manager.consentInfo.requestConsentInfoUpdate(this, parameters, onSuccess, onFailure);
    }
  }
  public final void initializeAds() {

    // False when there is no manager or consent does not yet allow ads; the ads-disabled case that
    // also reaches here still counts as false.
    boolean canLoadAds = consentManager != null && consentManager.consentInfo.canRequestAds();

    Context context = getApplicationContext();
    // A single-thread executor runs the one task off the main thread; shutdown lets it finish but
    // accepts no more tasks.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new AdConsentTask(context, canLoadAds));
    executor.shutdown();

    AppOpenManager.getInstance().appContext = getApplication();
    AppOpenManager appOpenManager = AppOpenManager.getInstance();
    // Load an app open ad unless one is already available
    try {
      // Loads only when no ad is cached, so a repeat launch reuses an ad that is already loaded;
      // failures are recorded and do not stop the splash.
      if (!appOpenManager.isAdAvailable()) {
        appOpenManager.loadCallback = new AppOpenAdLoadCallback(appOpenManager);
        AdRequest request = new AdRequest.Builder().build();
        Context adContext = appOpenManager.appContext;
        AppOpenAd.load(adContext, adContext.getString(R.string.admob_open_ad_unit), request,
                appOpenManager.loadCallback);
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }

    // Marks the app as on the splash with the open ad held back; goToMainActivity flips both
    // values when leaving.
    PreferenceHelper.putBoolean("show_open_ad", false);
    PreferenceHelper.putBoolean("is_on_splash", true);

    ExecutorService executorService = Executors.newSingleThreadExecutor();
    executorService.execute(new LaunchTask(this, 2));
    executorService.shutdown();

    // Configure the mediation ad manager and start its initialization
    try {
      // Fills in the singleton's fields before MediationInitTask runs on its executor, so the task
      // sees a complete setup; any exception is only logged.
      MediationAdManager adManager = MediationAdManager.getInstance();
      adManager.context = BaseApplication.appContext;
      adManager.prefs = PreferenceHelper.getPreferences();
      adManager.rewardedReady = true;
      adManager.tag = "MyTag";
      adManager.adUnitKey = "sms_AdIDs";
      adManager.placementIndex = R.raw.ad_json_body;
      adManager.adFrequency = R.xml.remote_config_defaults;
      adManager.shimmerEnabled = RemoteConfigValues.getInstance().isShimmerEnable();
      // Inline JSON that maps each placement name (such as autoBackupService_close_i or
      // autoBackupService_nb used elsewhere) to an ad unit, network, format and status.
      adManager.configKey = "{\n            \"ad_ids\": [\n            {\n            \"placement_ids\": [\n            \"onboarding_i\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Interstitial\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"backup_complete_i\",\n            \"myBackup_close_i\",\n            \"downloadBackup_i\",\n            \"restoreBackup_i\",\n            \"Premium_close_i\",\n            \"autoBackupService_close_i\",\n            \"settings_close_i\",\n            \"quickBackup_close_i\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Interstitial\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_1_withBackup_nm\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"onboarding_nm\",\n            \"home_1_withBackup_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"language_nm\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"permission_nm\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_1_noBackup_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"quickBackup_nb\",\n            \"myBackups_nb\",\n            \"settings_nb\",\n            \"Restore_nb\",\n            \"autoBackupService_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_3_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_4_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_5_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"home_2_nb\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Native advanced\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"exit_mr\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Banner\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"copyBackup_mr\",\n            \"deleteLocalBackup_mr\",\n            \"deleteDriveBackup_mr\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Banner\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"backup_r\",\n            \"restore_r\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"Rewarded\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"splash_o\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"App open\",\n            \"status\": 1\n            },\n            {\n            \"placement_ids\": [\n            \"resume_o\"\n            ],\n            \"ad_id\": \"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\",\n            \"network_name\": \"AdMob\",\n            \"Ad\": \"App open\",\n            \"status\": 1\n            }\n            ]\n            }";
      // Holds this activity so the mediation setup can report back to it when initialization ends.
      adManager.initCallback = new com.calverel.smsrecovery.listeners.CallbackHolder(this);
      adManager.executor.execute(new MediationInitTask(adManager));
    } catch (Exception e) {
      Log.e("AppOpenManager", "initializeMediationAds: " + e.getMessage(), e);
    }

    Date currentTime = Calendar.getInstance().getTime();
    String startDate = PreferenceHelper.getString("start_date_time");

    // The start time is stored only on the first launch, when no value is saved yet; later
    // launches keep it.
    if (startDate.isEmpty()) PreferenceHelper.putString("start_date_time", currentTime.toString());
    int sessionCount = PreferenceHelper.getInt("number_of_sessions");
    // Stores the count increased by one, value first and key second; a stored 4 becomes 5, and 5
    // is what gets logged.
    PreferenceHelper.putInt(++sessionCount, "number_of_sessions");
    Log.d("AppOpenManager", "recordSessionDateAndTime: Start Time:  "
            + PreferenceHelper.getString("start_date_time"));
    Log.d("AppOpenManager", "recordSessionDateAndTime: Number of Sessions:  "
            + sessionCount);

    // The observer is tied to this activity's lifecycle, so it stops receiving updates once the
    // splash is destroyed.
    BaseApplication.initLiveData.observe(this, new ObserverCallback(this, 1));

    // Run the notification task in the background when the notification service is already running
    if (PreferenceHelper.getBoolean("not_first_run")) {
      if (PreferenceHelper.getBoolean("key_notification_service_running")) {
        ExecutorService notificationExecutor = Executors.newSingleThreadExecutor();
        notificationExecutor.execute(new LaunchTask(this, 1));
        notificationExecutor.shutdown();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    try {
      // Any failure while building the screen or starting consent is caught below, so the splash
      // closes instead of crashing.
      binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
      ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

      getWindow().getDecorView()
              .setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));

      // Created before requestConsent, which reads consentManager.consentInfo.
      consentManager = new ConsentManager(this);

      // Load the animation
      fallDownAnimation = AnimationUtils.loadAnimation(this, R.anim.item_fall_down_animation);
      fallDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      // Sets a 1000 ms duration that overrides the one loaded from the animation resource.
      fallDownAnimation.setDuration(1000L);
      fallDownAnimation.setAnimationListener(new SimpleAnimationListener(this, 2));
      binding.splashLogo.startAnimation(fallDownAnimation);
      requestConsent();
    } catch (Exception exception) {
      // On failure the activity finishes and the exception is sent to Crashlytics rather than
      // rethrown.
      finish();
      FirebaseCrashlytics.getInstance().recordException(exception);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cancels a still-pending timeout so it cannot run against a destroyed activity; skipped once
    // goToMainActivity has cleared handler.
    if (handler != null) handler.removeCallbacks(timeoutRunnable);
  }
}
