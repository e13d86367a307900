/*
 * Completes two unrelated Play services tasks through one listener class, branching on kind. Kind
 * 0 finishes mediation startup: it copies remote config values into preferences and
 * AdConfigManager, marks the manager initialized and queues ad preloading on a new single-thread
 * executor. After a failed fetch it does the same, minus the stored values. Any other kind
 * finishes a Google sign-in for the Drive backup screen: it records the login, then either loads
 * the backup list when the drive.file scope is held or asks the user to grant that scope.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.example.admob_ads_manager.data.model.ApiInfo;
import com.example.admob_ads_manager.data.utils.AdConfigManager;
import com.example.admob_ads_manager.data.utils.AdPreloadTask;
import com.example.admob_ads_manager.data.utils.AdShowSettingsParser;
import com.example.admob_ads_manager.data.utils.AdUtils;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;
import com.calverel.smsrecovery.views.fragments.FragmentUiAction;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.backup2.BackupViewModel;
import typeface.DialogUtils;
import helper.AccountHelper;
import utils.PreferenceHelper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The meaning of target and payload depends on kind: 0 expects a MediationAdManager and a Gson,
 * any other kind a GDriveBackupListFragment and a GoogleSignInAccount. A mismatched pair fails with
 * ClassCastException before any try block.
 */
public final class TaskCompleteDispatcher implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskCompleteDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // kind 0 handles the remote config fetch, any other kind the Google sign-in result
    @Override
    public final void onComplete(Task task) {
        // A listener added with addOnCompleteListener and no executor runs on the main thread, so
        // all of this work, including the preference writes, happens there.
        switch (kind) {
            case 0:
                MediationAdManager mediationAdManager = (MediationAdManager) target;
                Gson gson = (Gson) payload;
                if (task.isSuccessful()) {
                    Log.d(mediationAdManager.tag, "onComplete: Remote Config Success.....");
                    // adUnitKey names the remote config key that holds the ad JSON; an absent key
                    // makes getString return an empty string.
                    String adJson = mediationAdManager.remoteConfig.getString(mediationAdManager.adUnitKey);
                    String adShowSetting = mediationAdManager.remoteConfig.getString("ad_show_setting");
                    // getLong gives 0 for an absent key, and that 0 becomes AdConfigManager's
                    // resumeAdTimer.
                    long resumeAdTimer = mediationAdManager.remoteConfig.getLong("resume_ad_timer");
                    AdConfigManager.getInstance().resumeAdTimer = resumeAdTimer;
                    String apiInfoJson = mediationAdManager.remoteConfig.getString("api_info");
                    Log.d(mediationAdManager.tag, "onComplete: object=====> " + adJson);
                    ((SharedPreferences) com.calverel.smsrecovery.listeners.CallbackHolder.getInstance(mediationAdManager.prefs).target).edit().putString("AD_JSON_KEY", adJson).apply();
                    Log.d("ShowInterstitial", "addSettings: " + adShowSetting);
                    AdConfigManager.getInstance().adShowSettings = AdShowSettingsParser.parse(adShowSetting);
                    ApiInfo apiInfo = gson.fromJson(apiInfoJson, ApiInfo.class);
                    // Initialization is flagged before preloading is queued, so it is already set
                    // while the preload runs in the background.
                    mediationAdManager.setInitialized(true);
                    Context context = mediationAdManager.context;
                    // The callback only logs; it passes no result on.
                    AdUtils.AdvertisingIdCallback resultHandler = () -> Log.d("AdData", "getAdvertisingId: done");
                    // A new single-thread executor is created on every completion and handed to
                    // the queued runnable along with the future.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    // The preload runs off the main thread, and its Future is consumed only by the
                    // runnable queued next.
                    Future configAsync = executorService.submit(new AdPreloadTask(context, 0));
                    // The executor has one thread, so this runnable starts only after the preload
                    // task submitted above has finished.
                    executorService.execute(new com.calverel.smsrecovery.utilities.BackgroundTaskRunnable(configAsync, 16, resultHandler, executorService));
                    // Returning here keeps the failure path below from running after a successful
                    // fetch.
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
                Context fallbackContext = mediationAdManager.context;
                AdUtils.AdvertisingIdCallback fallbackHandler = () -> Log.d("AdData", "getAdvertisingId: done");
                // The same preload sequence as the success path, with its own new executor.
                ExecutorService fallbackExecutor = Executors.newSingleThreadExecutor();
                Future fallbackPreload = fallbackExecutor.submit(new AdPreloadTask(fallbackContext, 0));
                fallbackExecutor.execute(new com.calverel.smsrecovery.utilities.BackgroundTaskRunnable(fallbackPreload, 16, fallbackHandler, fallbackExecutor));
                return;
            default:
                {
                    GDriveBackupListFragment fragment = (GDriveBackupListFragment) target;
                    GoogleSignInAccount account = (GoogleSignInAccount) payload;
                    // Exceptions in the sign-in branch, including the IllegalStateException for an
                    // unset activity, go to Crashlytics instead of reaching the caller.
                    try {
                        if (task.isSuccessful()) {
                            PreferenceHelper.putBoolean("GOOGLE_IS_LOGIN", true);
                            FirebaseAuth firebaseAuth = fragment.firebaseAuth;
                            // With no current Firebase user the result is dropped, although
                            // GOOGLE_IS_LOGIN has already been set to true.
                            if (firebaseAuth.getCurrentUser() != null) {
                                // A signed-in account without an email only produces an error
                                // toast; Drive setup is skipped.
                                if (account.getEmail() == null) {
                                    PreferenceHelper.showToast(fragment.getString(R.string.error_creating_google_account));
                                } else {
                                    FragmentActivity fragmentActivity = fragment.activity;
                                    if (fragmentActivity == null) {
                                        throw new IllegalStateException("lateinit property activity has not been initialized");
                                    }
                                    Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
                                    // The credential asks only for drive.file, the same scope
                                    // checked below.
                                    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(fragmentActivity, scopes);
                                    // Binds the credential to the signed-in account rather than
                                    // leaving the account choice open.
                                    credential.setSelectedAccount(account.getAccount());
                                    // Drive work continues only if the account already holds the
                                    // drive.file scope.
                                    if (GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.file"))) {
                                        new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName("GDriveUpload").build();
                                        Executors.newSingleThreadExecutor();
                                        // requireContext throws IllegalStateException when the
                                        // fragment is detached; the catch below records that
                                        // exception.
                                        AccountHelper.initialize(fragment.requireContext());
                                        BackupViewModel backupViewModel = fragment.viewModel;
                                        // Settings are read from the view model's repository,
                                        // updated with the email, then saved back before the list
                                        // is loaded.
                                        SettingsModel settingsModel = backupViewModel.repository.getSettings();
                                        String logTag = fragment.tag;
                                        String email = account.getEmail();
                                        // The log, the saved settings and driveEmail all get the
                                        // email passed through the same call with the same
                                        // arguments, so the three values match.
                                        Log.d(logTag, "onActivityResult: GDRiveBackupListFrag = ".concat(email.replace(".", "_DOT_")));
                                        settingsModel.setDriveEmailStr(account.getEmail().replace(".", "_DOT_"));
                                        // PREF_IS_SIGN_IN is set here, after the scope check,
                                        // whereas GOOGLE_IS_LOGIN was set as soon as the task
                                        // succeeded.
                                        PreferenceHelper.putBoolean("PREF_IS_SIGN_IN", true);
                                        // Every dot becomes _DOT_, so x.y is stored as x_DOT_y.
                                        fragment.driveEmail = account.getEmail().replace(".", "_DOT_");
                                        fragment.viewModel.saveSettings(settingsModel);
                                        // Called last, after saveSettings, so the listing runs
                                        // with driveEmail already assigned.
                                        fragment.loadBackupFileList();
                                    } else {
                                        // getActivity may return null when the fragment is
                                        // detached; the UI action is then skipped, but the
                                        // permission request still runs.
                                        Activity currentActivity = fragment.getActivity();
                                        if (currentActivity != null) {
                                            // The UI update is posted to the activity's main
                                            // thread as FragmentUiAction kind 1.
                                            currentActivity.runOnUiThread(new FragmentUiAction(fragment, 1));
                                        }
                                        // The activity result for request code 100 must be handled
                                        // to carry on once the user grants the scope.
                                        GoogleSignIn.requestPermissions(fragment, 100, account, new Scope("https://www.googleapis.com/auth/drive.file"));
                                    }
                                }
                            }
                        } else {
                            // A failed sign-in task shows an error dialog in the fragment's
                            // activity field.
                            FragmentActivity failedActivity = fragment.activity;
                            if (failedActivity == null) {
                                throw new IllegalStateException("lateinit property activity has not been initialized");
                            }
                            // requireActivity throws if the fragment is no longer attached; that
                            // exception is caught and recorded below.
                            String string = fragment.requireActivity().getString(R.string.authentocation_failed);
                            DialogUtils.create(failedActivity, string, false).show();
                        }
                        // Every path that finishes without an exception ends here, so only
                        // exceptions reach the Crashlytics report.
                        return;
                    } catch (Exception exception) {
                        // Recorded as a non-fatal report; the sign-in flow then stops with no
                        // further UI.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                    return;
                }
        }
    }
}
