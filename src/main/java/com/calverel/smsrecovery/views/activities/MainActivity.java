/*
 * Runs the app's main screen: a navigation host inside a side drawer, whose menu rows, top buttons
 * and back key drive both navigation and the backup and restore flows held by the injected
 * BackupViewModel. onCreate builds everything in a fixed order: binding, drawer, NavController
 * with view model, click listeners, progress dialog, backup status observer, destination listener,
 * exit dialog, and then the first screen from stored preferences. Results from other screens come
 * back through onActivityResult and onRequestPermissionsResult by request code: 4 for the default
 * SMS app change, 400 and 500 for Google sign-in, 200 for content selection, and 7 plus the
 * picker's read grant for storage. The restore path passes a package name through
 * pendingDefaultSmsApp so it can go on once the system confirms the app as default SMS handler.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import ads.manager.MediationAdManager;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.interfaces.NavigateListener;
import com.calverel.smsrecovery.premium.PremiumFragment;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.fragments.ConversationFragment;
import com.calverel.smsrecovery.views.fragments.DisclaimerFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;
import com.calverel.smsrecovery.views.fragments.SelectLanguageFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.calverel.smsrecovery.views.fragments.SettingsFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.MainDrawerViewBinding;
import dialogs.DialogButtonClickListener;
import app.viewmodel.ViewModelFactory;
import utils.DismissClickListener;
import utils.PreferenceHelper;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import app.backup2.BackupViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class MainActivity extends DaggerAppCompatActivity implements NavigateListener {
    /**
     * Created in setupNavigation; its repository is used for restore, notification restart and the
     * backup status LiveData, so it must exist before onCreate reaches those calls.
     */
    public BackupViewModel viewModel;
    public AlertDialog alertDialog;
    public MainDrawerViewBinding binding;
    public ConstraintLayout backupNowLayout, restoreLayout;
    /**
     * Built once by createExitDialog in onCreate; onBackPressed and onDestroy check it for null
     * and dismiss and drop its Dialog.
     */
    public DefaultSmsDialog exitDialog;
    public DrawerLayout drawerLayout;
    public ProgressDialog progressDialog;
    // The restore's file picker, shown again once the storage access it asked for is allowed
    public FilePickerDialog filePickerDialog;
    /**
     * The drawer row that asked for storage permission, compared by id against backupNowLayout and
     * restoreLayout when request 7 is answered, so that row's click can be replayed.
     */
    public View pendingClickView;
    /**
     * Static, so code outside this activity can reach the top bar's select-all text; onDestroy
     * clears it only while it still belongs to this instance.
     */
    public static TextView selectAllView;
    public NavController navController;

    @Inject
    public ViewModelFactory viewModelFactory;

    public final String[] restoreOptions = {"Restore From Local Storage", "Restore From Google Drive"};

    /**
     * Package name waiting on the default SMS app request; the empty string means nothing is
     * pending, and onActivityResult skips the retry in that case.
     */
    public String pendingDefaultSmsApp = "";
    /**
     * While true, a back press that reaches the final exit branch of onBackPressed does nothing.
     */
    public boolean backPressHandled = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Applies the app's chosen language to the incoming context's resources before it is
        // attached, so every string this activity loads uses that language.
        AppUtils.applyAppLanguage(newBase.getResources());
        super.attachBaseContext(newBase);
    }

    public void drawerBackClick(View view) {
        // Closes every open drawer, not only the start one.
        drawerLayout.closeDrawers();
    }

    /**
     * If this app is not yet the default SMS app, remembers the package, asks the system to make
     * it default and waits for result code 4; if it is, the restore runs straight away.
     * onActivityResult calls this again with the remembered package, so a successful switch ends
     * in the else branch.
     */
    public final void changeDefaultSmsApp(String packageName) {
        String defaultPackage = Telephony.Sms.getDefaultSmsPackage(this);
        if (!getPackageName().equals(defaultPackage)) {
            Log.d("MainActivity", "changeDefaultSmsApp: " + packageName);
            pendingDefaultSmsApp = packageName;
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, getPackageName());
            safedkStartActivityForResult(this, intent, 4);
            // startActivityForResult returns at once, so this stores the package that is default
            // before the user answers, not the one chosen in the system dialog.
            PreferenceHelper.putString("Default Sms App", Telephony.Sms.getDefaultSmsPackage(this));
        } else {
            viewModel.repository.restoreFromFile(packageName);
        }
    }

    public final void createExitDialog() {
        // The four strings are title, description, negative label and positive label, in that
        // order, and are read back below as firstText to fourthText.
        DefaultSmsDialog customDialog = new DefaultSmsDialog(
                this,
                this,
                getString(R.string.exit_app),
                getString(R.string.exit_app_desc),
                getString(R.string.no),
                getString(R.string.exit_)
        );
        exitDialog = customDialog;

        // Build the dialog's window and bind its views
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_custom, null, false);
        // Builds the Dialog here and fills in the DefaultSmsDialog fields from outside;
        // onBackPressed only calls showDialog on the result.
        customDialog.dialog = new Dialog(this);
        try {
            // The framework requires requestFeature before setContentView, which is why the window
            // is set up first. A null window throws here, is logged, and the content is still set.
            customDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            customDialog.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            customDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (NullPointerException e) {
            Log.e("CustomDialog", "createDialog: " + e.toString());
        }
        customDialog.dialog.setContentView(view);
        customDialog.titleView = view.findViewById(R.id.dialog_title);
        customDialog.messageView = view.findViewById(R.id.dialog_description);
        customDialog.positiveButton = view.findViewById(R.id.btn_yes);
        customDialog.negativeButton = view.findViewById(R.id.btn_no);
        customDialog.closeImage = view.findViewById(R.id.dialog_image_icon);
        customDialog.adFrame = view.findViewById(R.id.ad_view);
        customDialog.warningView = view.findViewById(R.id.tv_caution);
        customDialog.titleView.setText(customDialog.firstText);
        customDialog.messageView.setText(customDialog.secondText);
        customDialog.negativeButton.setText(customDialog.thirdText);
        customDialog.positiveButton.setText(customDialog.fourthText);
        // The ad slot is filled only when both the activity and the ad frame exist, so a layout
        // without ad_view still gives a working dialog.
        if (customDialog.activity != null && customDialog.adFrame != null) {
            MediationAdManager.getInstance().showMediumRectangle(customDialog.activity, customDialog.adFrame, "exit_mr");
        }
        customDialog.closeImage.setVisibility(View.GONE);
        Log.d("CustomDialog", "createDialog: " + customDialog.adFrame);
        // Selector 0 goes on the negative ("no") button and 1 on the positive ("exit") one.
        customDialog.negativeButton.setOnClickListener(new DialogButtonClickListener(customDialog, 0));
        customDialog.positiveButton.setOnClickListener(new DialogButtonClickListener(customDialog, 1));
    }

    public final void setupNavigation() {
        // Needs the content view set, since the NavController is looked up from the
        // main_nav_host_fragment view; onCreate calls this only after setContentView.
        this.navController = Navigation.findNavController(this, R.id.main_nav_host_fragment);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The user agreed to the change. Calling changeDefaultSmsApp again checks the default
            // package once more and, if this app now holds it, starts the restore of the pending
            // package.
            if (requestCode == 4 && resultCode == RESULT_OK) {
                try {
                    if (!pendingDefaultSmsApp.equals("")) changeDefaultSmsApp(pendingDefaultSmsApp);
                } catch (Exception e) {
                    Log.e("MainActivity", "onActivityResult: " + e.getLocalizedMessage());
                }
            }
            if (requestCode == 500) {
                try {
                    // Code 500 does not check resultCode; an exception while reading the sign-in
                    // task is caught and shows a toast, and a success goes to callback selector 0.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    task.addOnSuccessListener(new MainActivityCallbacks(this, 0));
                } catch (Exception e) {
                    PreferenceHelper.showToast(getString(R.string.not_able_to_sign_in));
                }
            }
            if (requestCode == 400) {
                if (resultCode == RESULT_OK) {
                    // Code 400 shows a toast on any result other than RESULT_OK; on success the
                    // account goes to callback selector 1.
                    Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                    getAccountTask.addOnSuccessListener(new MainActivityCallbacks(this, 1));
                } else {
                    PreferenceHelper.showToast(getString(R.string.error_sign_in));
                }
            }

            if (requestCode == 200) {
                // Goes to the selection screen only when the returning screen sets
                // is_select_content to true; a null intent or a missing extra does nothing.
                if (data != null && data.getBooleanExtra("is_select_content", false)) {
                    navController.navigate(R.id.selectionFragment, null);
                }
            }
        } catch (Exception e) {
            Log.e("MainActivity", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // An open drawer takes the back press first and nothing else happens.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
                return;
            }
            // Nothing to do while the premium screen is shown
            if (getSupportFragmentManager().findFragmentById(R.id.frame_premium) != null)
                return;

            // Cleared before any fragment handling, so the flag is false once back is handled
            // outside the premium frame.
            BaseApplication.premiumVisible = false;

            Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);

            int backstackCount = 0;
            Fragment currentFragment = null;

            if (navHost != null) {
                backstackCount = navHost.getChildFragmentManager().getBackStackEntryCount();
                // The nav host's first child fragment is taken as the screen now shown, and the
                // branches below choose on its type.
                currentFragment = navHost.getChildFragmentManager().getFragments().get(0);
            }

            // Handle specific fragments
            if (currentFragment instanceof MyBackupsFragment) {
                MediationAdManager.getInstance().showInterstitial(this, "myBackup_close_i", true, false);
            }
            if (currentFragment instanceof ConversationFragment) {
                navController.navigate(R.id.setupFragmentOne, null);
            } else if (currentFragment instanceof SetupFragmentOne) {
                MediationAdManager.getInstance().showInterstitial(this, "quickBackup_close_i", true, false);
                navController.navigate(R.id.mainFragment, null);
            } else if (currentFragment instanceof SelectionFragment) {
                SelectionFragment selectionFragment = (SelectionFragment) currentFragment;
                int currentPage = SelectionFragment.currentPage;
                // Back steps the pager back one page before leaving: with currentPage 2 it becomes
                // 1 and the pager scrolls to page 1; only at page 0 is the screen popped, after an
                // interstitial.
                if (currentPage > 0) {
                    SelectionFragment.currentPage = currentPage - 1;
                    selectionFragment.binding.viewPager.setCurrentItem(SelectionFragment.currentPage, true);
                } else {
                    MediationAdManager.getInstance().showInterstitial(selectionFragment.requireActivity(), "quickBackup_close_i", true, false);
                    Navigation.findNavController(selectionFragment.binding.getRoot()).popBackStack();
                }
            } else if (currentFragment instanceof SettingsFragment) {
                SettingsFragment settingsFragment = (SettingsFragment) currentFragment;
                settingsFragment.handleBackNavigation();
            } else if (currentFragment instanceof DisclaimerFragment) {
                // Leaving from the disclaimer clears show_open_ad and ends the whole task.
                PreferenceHelper.putBoolean("show_open_ad", false);
                finishAffinity();
            } else if (currentFragment instanceof SelectLanguageFragment) {
                // After the first run the language screen was opened from inside the app, so back
                // returns to where it came from; on the first run it closes the activity.
                if (PreferenceHelper.getBoolean("not_first_run")) {
                    navController.navigateUp();
                } else {
                    finish();
                }
            } else if (currentFragment instanceof MainFragment) {
                // On the home screen, when ads are on, the exit dialog decides whether to leave;
                // when ads are off, the dialog is dropped and the task ends at once.
                if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
                    if (exitDialog != null) {
                        exitDialog.showDialog();
                    }
                } else {
                    if (exitDialog != null) {
                        if (exitDialog.dialog != null) {
                            exitDialog.dialog.dismiss();
                            exitDialog.dialog = null;
                        }
                    }
                    finishAffinity();
                }
            } else if (currentFragment instanceof PremiumFragment) {
                navController.popBackStack();
            } else if (backstackCount > 0) {
                navController.popBackStack();
            } else {
                // Handle SMS app default status
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
                boolean isDefault = getPackageName().equals(defaultSmsPackage);

                // Below Android Q, while this app is still the default SMS app, leaving is
                // replaced by the reset dialog so the user can hand the role back.
                if (isDefault && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    showResetSmsAppDialog();
                } else {
                    if (!backPressHandled) {
                        if (!PreferenceHelper.getBoolean("is_ads_disabled")) {
                            if (exitDialog != null) {
                                exitDialog.showDialog();
                            }
                        } else {
                            if (exitDialog != null) {
                                if (exitDialog.dialog != null) {
                                    exitDialog.dialog.dismiss();
                                    exitDialog.dialog = null;
                                }
                            }
                            finishAffinity();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("MainActivity", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the window is set up edge to edge before content is
        // laid out.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);

        try {
            // Set on every launch; the disclaimer's back handling clears it when the task is
            // finished from there.
            PreferenceHelper.putBoolean("show_open_ad", true);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            // Content is drawn edge to edge, so the decor view is padded by the system bar insets
            // to keep it clear of the status and navigation bars; the insets are returned
            // unchanged for child views.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            getWindow().getDecorView().setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));
            // For the lifetime purchase the ad-free button is hidden; any other stored SKU leaves
            // it visible.
            if (PreferenceHelper.getString("current_sku").equals("ia_lifetime")) {
                binding.btnAdFree.setVisibility(View.GONE);
            }

            selectAllView = findViewById(R.id.tv_select_all);
            drawerLayout = findViewById(R.id.drawer_layout);
            setupNavigation();
            setupClickListeners();
            setupProgressDialog();
            TextView tvCurrentVersion = findViewById(R.id.tvCurrentVersion);
            tvCurrentVersion.setText(getString(R.string.version) + "2.13.12");
            // Restarts the notification service once per install of this build: when the service
            // was marked running and first_run_after_update is not yet set, it restarts and the
            // flag is then set so later launches skip it.
            if (PreferenceHelper.getBoolean("key_notification_service_running") && !PreferenceHelper.getBoolean("first_run_after_update")) {
                viewModel.repository.restartNotificationService();
                PreferenceHelper.putBoolean("first_run_after_update", true);
            }
            // The status is reset before the observer is added, so the observer starts from the
            // reset value.
            viewModel.resetBackupStatus();
            viewModel.repository.backupStatus.observe(this, new BackupStatusObserver(this, 0));
            selectAllView = findViewById(R.id.tv_select_all);
            selectAllView.setOnClickListener(new TopMenuClickListener(this, 1));
            addNavigationListener();
            createExitDialog();
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();

            // First-run routing. With a pending language change and no finished first run, the
            // disclaimer opens; with no finished first run, language selection opens. Each pops up
            // to its own destination inclusive and launches single-top, so a recreated activity
            // does not stack a second copy.
            if (PreferenceHelper.getBoolean("language_change") && !PreferenceHelper.getBoolean("not_first_run")) {
                Log.d("LanguageChange", "onCreate: navigation from activity");
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(R.id.disclaimerFragment, true)
                        .setLaunchSingleTop(true)
                        .build();
                navController.navigate(R.id.disclaimerFragment, null, navOptions);
            } else if (!PreferenceHelper.getBoolean("not_first_run")) {
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(R.id.selectLanguageFragment, true)
                        .setLaunchSingleTop(true)
                        .build();
                navController.navigate(R.id.selectLanguageFragment, null, navOptions);
            } else {
                // showDialog is read before it is toggled below: at 0 the premium screen opens,
                // provided it was not already shown and ads are not disabled.
                if (PreferenceHelper.getInt("showDialog") == 0 && !AppUtils.isPremiumShown && !PreferenceHelper.getBoolean("is_ads_disabled")) {
                    safedkStartActivity(this, new Intent(this, PremiumActivity.class));
                }

                // Flips showDialog between 0 and 1 on each later launch: 0 becomes 1 and 1 becomes
                // 0, so the premium screen is offered on at most every second launch.
                PreferenceHelper.putInt((PreferenceHelper.getInt("showDialog") + 1) % 2, "showDialog");
            }
        } catch (OutOfMemoryError e) {
            Log.d("Schedulee", "onCreate: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e) {
            Log.d("Schedulee", "onCreate: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static view is let go with this activity, unless a newer one already holds it.
        if (selectAllView != null && selectAllView.getContext() == this) selectAllView = null;
        // The exit dialog holds this activity's context, so it is dismissed and dropped with the
        // activity.
        if (exitDialog != null) {
            if (exitDialog.dialog != null) {
                exitDialog.dialog.dismiss();
                exitDialog.dialog = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The file picker asks for read access itself; once the first result is granted and a
        // picker was built, it is shown again so the user does not have to reopen it.
        if (requestCode == FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && filePickerDialog != null) {
            filePickerDialog.show();
        }
        if (requestCode == 7) {
            // If request is cancelled, the result arrays are empty.
            try {
                Log.e("onRequestPermissions", "" + grantResults.length);
                // An empty result array means the request was cancelled, and that case falls to
                // the toast in the outer else.
                if (grantResults.length > 0) {

                    boolean allow = true;
                    // Permission is treated as given only if no entry is PERMISSION_DENIED; with
                    // two results, granted and denied, allow ends false.
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED)
                            allow = false;
                    }
                    if (allow) {
                        PreferenceHelper.showToast(getString(R.string.permission_granted));
                        // Replays the click on the row that asked, so the backup or restore goes
                        // on without a second tap; any other pending view replays nothing.
                        if (pendingClickView.getId() == backupNowLayout.getId()) {
                            backupNowLayout.callOnClick();
                        } else if (pendingClickView.getId() == restoreLayout.getId()) {
                            restoreLayout.callOnClick();
                        }
                    } else {
                        // permission is denied, ask again if the rationale may still be shown
                        if (PreferenceHelper.shouldShowPermissionRationale(this)) {
                            requestPermissions(PreferenceHelper.permissions, 7);
                            PreferenceHelper.showToast(PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(R.string.need_permissions);
                            builder.setMessage(R.string.permission_message);
                            builder.setPositiveButton(R.string.goto_settings, new MainDialogClickListener(this, 0));
                            builder.setNegativeButton(R.string.cancel, new DismissClickListener(3));
                            builder.show();
                        }
                    }
                } else {
                    PreferenceHelper.showToast(PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                }
            } catch (Exception e) {
                Log.e("MainActivity", "onCreate: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final File createBackupFile() {
        // The backup folder comes from the repository's settings; mkdir creates only the last
        // folder level, so a path whose parent is missing is not created.
        String backupPath = viewModel.repository.getSettings().getBackupDefaultPath();
        File backupFolder = new File(backupPath);
        if (!backupFolder.exists())
            backupFolder.mkdir();
        // The name is "DriveBackup_" plus day, short month name, year, an underscore, hour and
        // minute, then ".zip"; the month name follows the device locale, and two backups in the
        // same minute get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy_HH:mm", Locale.getDefault());
        String fileName = "DriveBackup_" + sdf.format(new Date()) + ".zip";
        return new File(backupFolder + "/" + fileName);
    }

    public final void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it during a running job; with max 100, progress
        // values read as percentages.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setTitle(PreferenceHelper.getResString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    public final void showBackupFilePicker(String backupPath) {
        DialogProperties filePickerConfig = new DialogProperties();
        filePickerConfig.selection_mode = DialogConfigs.SINGLE_MODE;
        // Only .zip files are offered. Browsing starts at backupPath, inside the external storage root.
        filePickerConfig.root = Environment.getExternalStorageDirectory();
        filePickerConfig.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        filePickerConfig.offset = new File(backupPath);
        String[] filesTypes = {"zip"};
        filePickerConfig.extensions = filesTypes;
        FilePickerDialog dialog = new FilePickerDialog(this, filePickerConfig);
        // Kept in the field so onRequestPermissionsResult can show the same picker again after
        // read access is granted.
        filePickerDialog = dialog;
        dialog.setTitle(getString(R.string.select_backup_file));
        dialog.show();
        // The listener is set after show(); a file is picked only by a later user tap, so nothing
        // is picked before it is in place.
        dialog.setDialogSelectionListener(new MainActivityCallbacks(this, 4));
    }

    public final void addNavigationListener() {
        NavigationDestinationListener fragmentDestinationChangeListener = new NavigationDestinationListener(this);
        // Uses navController, so this must run after setupNavigation.
        navController.addOnDestinationChangedListener(fragmentDestinationChangeListener);
    }

    public final void setupClickListeners() {
        // Each row gets a listener with an integer selector: 0 to 11 for DrawerItemClickListener
        // and 2 to 5 here for TopMenuClickListener (1 goes on select-all in onCreate). A row's
        // action changes only with its selector number.
        binding.navIcon.setOnClickListener(new DrawerItemClickListener(this, 0));
        binding.btnAdFree.setOnClickListener(new TopMenuClickListener(this, 2));
        ConstraintLayout constraintLayout = findViewById(R.id.layout_home);
        constraintLayout.setOnClickListener(new DrawerItemClickListener(this, 3));
        // The backup and restore rows are kept as fields because the permission handler compares
        // and replays clicks on them.
        backupNowLayout = findViewById(R.id.layout_backup_now);
        backupNowLayout.setOnClickListener(new DrawerItemClickListener(this, 4));
        ConstraintLayout contactUsLayout = findViewById(R.id.layout_contactUs);
        contactUsLayout.setOnClickListener(new DrawerItemClickListener(this, 5));
        restoreLayout = findViewById(R.id.layout_restore);
        restoreLayout.setOnClickListener(new DrawerItemClickListener(this, 6));
        ConstraintLayout transferLayout = findViewById(R.id.layout_transfer);
        transferLayout.setOnClickListener(new DrawerItemClickListener(this, 7));
        ConstraintLayout myBackupsLayout = findViewById(R.id.layout_my_backups);
        myBackupsLayout.setOnClickListener(new DrawerItemClickListener(this, 8));
        // The settings screen has rows of these ids too, and is found first while it is shown (the
        // screen built again after a night-mode switch), so these two are looked up in the drawer.
        ConstraintLayout privacyLayout = findViewById(R.id.navigationView).findViewById(R.id.layout_privacy);
        privacyLayout.setOnClickListener(new DrawerItemClickListener(this, 9));
        ConstraintLayout removeAdsLayout = findViewById(R.id.layout_remove_ads);
        removeAdsLayout.setOnClickListener(new DrawerItemClickListener(this, 10));
        ConstraintLayout liveBackupLayout = findViewById(R.id.layout_live_backup);
        liveBackupLayout.setOnClickListener(new DrawerItemClickListener(this, 11));

        ConstraintLayout rateUsLayout = findViewById(R.id.navigationView).findViewById(R.id.layout_rate_us);
        rateUsLayout.setOnClickListener(new TopMenuClickListener(this, 3));
        ConstraintLayout shareLayout = findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(new TopMenuClickListener(this, 4));
        ConstraintLayout moreAppsLayout = findViewById(R.id.layout_more_apps);
        moreAppsLayout.setOnClickListener(new TopMenuClickListener(this, 5));
        ConstraintLayout settingLayout = findViewById(R.id.layout_setting);
        settingLayout.setOnClickListener(new DrawerItemClickListener(this, 1));
        ConstraintLayout dataDeleteLayout = findViewById(R.id.layout_data_delete);
        dataDeleteLayout.setOnClickListener(new DrawerItemClickListener(this, 2));
    }

    public final void showResetSmsAppDialog() {
        // This is the framework AlertDialog, not the androidx one used elsewhere in this class.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.important));
        alertDialog.setMessage(getString(R.string.reset_sms_app));
        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.proceed), new ResetSmsAppClickListener(this, 0));

        alertDialog.setOnShowListener(new ResetSmsDialogShowListener(this, alertDialog));
        alertDialog.show();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 0, 0, 0);

        // Dialog buttons exist only after show(), so the margin is applied afterwards. The
        // androidx BUTTON_POSITIVE constant is the same DialogInterface value the framework dialog
        // uses, and the 20 is in pixels.
        Button yesButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        yesButton.setLayoutParams(layoutParams);
    }

    /**
     * Logs a marker line through the imported Logger, then starts the activity for a result; a
     * null intent is skipped without starting anything.
     */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the method above, but starts the activity without asking for a result; a null intent
     * is skipped.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
