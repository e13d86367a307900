/*
 * One listener class serves MainActivity's toolbar icon and drawer rows, with the integer given at
 * construction selecting the action. Codes 0 to 10 each have a branch, and every other value runs
 * the live-backup branch. Most branches log an analytics event, then navigate with the activity's
 * NavController, open a dialog or start another activity, and close the drawer. Cases 4 and 6
 * first check PreferenceHelper.hasPermissions and otherwise show the permission dialog, whose
 * result goes to MainActivityCallbacks with code 2. Most branches dereference
 * activity.drawerLayout, navController and viewModel without null checks, so these must be set
 * before a click arrives.
 */
package com.calverel.smsrecovery.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;
import analytics.Analytics;
import ads.manager.MediationAdManager;
import typeface.DialogUtils;
import utils.PreferenceHelper;
import dialogs.QuickBackupDialog;
import dialogs.QuickBackupClickListener;

public final class DrawerItemClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; each drawer row gets its own listener with its own code.
     */
    public final int actionId;
    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                // The toolbar icon's tag decides between toggling the drawer, going back and closing a screen
                try {
                    // A null tag becomes the empty string, so a tagless icon behaves like "home"
                    // and toggles the drawer.
                    String tag;
                    if (activity.binding.navIcon.getTag() != null) {
                        tag = activity.binding.navIcon.getTag().toString();
                    } else {
                        tag = "";
                    }
                    // Tags other than "", "home", "back" and "close" do nothing.
                    if (!tag.equals("") && !tag.equals("home")) {
                        if (tag.equals("back")) {
                            BaseApplication.adShowing = false;
                            activity.onBackPressed();
                        } else if (tag.equals("close")) {
                            BaseApplication.adShowing = false;
                            // Takes the first child fragment of the nav host. A missing host or an
                            // empty child list throws, and the catch below records it.
                            Fragment fragment = activity.getSupportFragmentManager()
                                    .findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
                            // An interstitial is requested only for these two fragment types.
                            // Navigation to mainFragment happens for any fragment, after the ad
                            // call returns.
                            if (fragment instanceof MyBackupsFragment) {
                                Analytics.getInstance().logEvent("MainActivity", "main_menu_mybackup_close_topleft");
                                MediationAdManager.getInstance().showInterstitial(activity, "myBackup_close_i", true, false);
                            }
                            if (fragment instanceof SelectionFragment) {
                                Analytics.getInstance().logEvent("MainActivity", "main_menu_quickbackup_close_topleft");
                                MediationAdManager.getInstance().showInterstitial(activity, "quickBackup_close_i", true, false);
                            }
                            // Unlike case 3, no NavOptions are passed here.
                            activity.navController.navigate(R.id.mainFragment, null);
                        }
                    } else {
                        DrawerLayout drawerLayout = activity.drawerLayout;
                        if (drawerLayout != null) {
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                activity.drawerLayout.closeDrawers();
                            } else {
                                activity.drawerLayout.openDrawer(GravityCompat.START);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in this branch is reported to Crashlytics and swallowed.
                    Log.d("MainActivity", "setUpDrawer: ");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            case 1:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_setting_layout");
                activity.navController.navigate(R.id.settingsFragment, null);
                activity.drawerLayout.closeDrawers();
                return;
            case 2:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_delete_layout");
                try {
                    // The two request URLs differ only in their oa query parameter: it is 1 when a
                    // signed-in Google account with an email exists, and 0 otherwise.
                    GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
                    Intent intent;
                    if (lastSignedInAccount != null && lastSignedInAccount.getEmail() != null) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://request.vendor.example/?app=SMSBackup&oa=1"));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://request.vendor.example/?app=SMSBackup&oa=0"));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivitySafely lets ActivityNotFoundException through, so the catch
                    // turns a device with no browser into a toast; the drawer closes either way.
                    startActivitySafely(activity, intent);
                } catch (Exception e) {
                    DialogUtils.makeText(activity, R.string.no_application_found, Toast.LENGTH_SHORT).show();
                }
                activity.drawerLayout.closeDrawers();
                return;
            case 3: {
                Analytics.getInstance().logEvent("MainActivity", "main_menu_home_layout");
                // Navigate home, popping the back stack to the main fragment
                NavOptions.Builder builder = new NavOptions.Builder();
                // Single-top avoids stacking a second copy when mainFragment is already on top.
                // setPopUpTo with inclusive=true pops the existing mainFragment entry as well, so
                // the new one replaces it; the last argument means no state is saved for the
                // popped entries.
                builder.setLaunchSingleTop(true);
                builder.setPopUpTo(R.id.mainFragment, true, false);
                activity.navController.navigate(R.id.mainFragment, null, builder.build());
                activity.drawerLayout.closeDrawers();
                return;
            }
            case 4:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_quickbackup_layout");
                // Recorded before the permission check, so it is set even when the permission
                // dialog is shown instead.
                activity.pendingClickView = v;
                activity.drawerLayout.closeDrawers();
                if (PreferenceHelper.hasPermissions(activity)) {
                    // A non-empty list of saved backups offers the quick-backup dialog. A null or empty
                    // one goes to the selection screen instead.
                    if (activity.viewModel.loadBackupList() != null && activity.viewModel.loadBackupList().size() > 0) {
                        // The quick-backup dialog is assembled here. requestFeature must run
                        // before setContentView, because Android rejects window features requested
                        // after content is added.
                        QuickBackupDialog quickBackupDialog = new QuickBackupDialog(activity,
                                new com.calverel.smsrecovery.listeners.CallbackHolder(activity));
                        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.dialog_custom_quick_backup, null, false);
                        Dialog dialog = quickBackupDialog.dialog = new Dialog(activity);
                        try {
                            // getWindow can return null; the resulting exception is caught, and
                            // the dialog is still shown with default window styling.
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            quickBackupDialog.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                            quickBackupDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } catch (NullPointerException e) {
                            Log.e("CustomDialog", "createDialog: " + e.toString());
                        }
                        quickBackupDialog.dialog.setContentView(view);
                        quickBackupDialog.backupNowButton = view.findViewById(R.id.tv_quick_backup_now);
                        quickBackupDialog.cancelButton = view.findViewById(R.id.tv_cancel);
                        quickBackupDialog.adFrame = view.findViewById(R.id.ad_Frame);
                        // Code 0 starts the backup now; code 1 cancels.
                        quickBackupDialog.backupNowButton.setOnClickListener(new QuickBackupClickListener(quickBackupDialog, 0));
                        quickBackupDialog.cancelButton.setOnClickListener(new QuickBackupClickListener(quickBackupDialog, 1));
                        Dialog shownDialog = quickBackupDialog.dialog;
                        if (shownDialog != null && !shownDialog.isShowing()) {
                            quickBackupDialog.dialog.show();
                        }
                    } else {
                        activity.navController.navigate(R.id.selectionFragment, null);
                    }
                } else {
                    PreferenceHelper.preparePermissionDialog(activity, new MainActivityCallbacks(activity, 2));
                    PreferenceHelper.showPermissionDialog();
                }
                return;
            case 5: {
                // The contact dialog gets the same window setup as case 4, but a null window is
                // recorded in Crashlytics rather than logged.
                activity.pendingClickView = v;
                activity.drawerLayout.closeDrawers();
                View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_contact_us, null, false);
                Dialog dialog = new Dialog(activity);
                try {
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                dialog.setContentView(view);
                Button sendButton = view.findViewById(R.id.btn_send_email);
                ImageView closeButton = view.findViewById(R.id.img_close);
                EditText messageText = view.findViewById(R.id.et_email_message);
                sendButton.setOnClickListener(button -> {
                    // The message is trimmed first, so input of only spaces counts as empty and
                    // sets an error on the field while the dialog stays open.
                    String message = messageText.getText().toString().trim();
                    if (message.isEmpty()) {
                        messageText.setError(activity.getString(R.string.please_write_comment_first));
                        return;
                    }
                    // A SENDTO intent with a bare mailto: URI lets only email apps handle it; the
                    // subject is the app name and the body is the message. The dialog is dismissed
                    // whether or not the mail app started.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    mailIntent.putExtra(Intent.EXTRA_TEXT, message);
                    try {
                        startActivitySafely(activity, mailIntent);
                    } catch (Exception e) {
                        DialogUtils.makeText(activity, R.string.no_application_found, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                });
                // The close image dismisses through DialogDismissListener with code 0.
                closeButton.setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.show();
                return;
            }
            case 6:
                // The drawer is closed in both branches.
                activity.pendingClickView = v;
                if (PreferenceHelper.hasPermissions(activity)) {
                    // The preference is turned off before the restore chooser opens.
                    PreferenceHelper.putBoolean("show_open_ad", false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.select_location_to_restore);
                    MainDialogClickListener listener = new MainDialogClickListener(activity, 1);
                    // A checked index of -1 starts with no option selected; a tap is handled by
                    // MainDialogClickListener with code 1.
                    builder.setSingleChoiceItems(activity.restoreOptions, -1, listener);
                    builder.create().show();
                    activity.drawerLayout.closeDrawers();
                } else {
                    PreferenceHelper.preparePermissionDialog(activity, new MainActivityCallbacks(activity, 2));
                    PreferenceHelper.showPermissionDialog();
                    activity.drawerLayout.closeDrawers();
                }
                return;
            case 7:
                // Only shows a "Transfer" toast with info colours; nothing is navigated or
                // started.
                DialogUtils.makeToast(activity, "Transfer", AppCompatResources.getDrawable(activity, 2131165498),
                        ContextCompat.getColor(activity, R.color.infoColor),
                        ContextCompat.getColor(activity, R.color.defaultTextColor), Toast.LENGTH_SHORT, false).show();
                activity.drawerLayout.closeDrawers();
                return;
            case 8:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_mybackup_layout");
                // This acts only when there is a current destination and it is not myBackupsFragment.
                // Otherwise nothing happens, not even the drawer call.
                if (activity.navController.getCurrentDestination() != null && activity.navController.getCurrentDestination().getId() != R.id.myBackupsFragment) {
                    activity.pendingClickView = v;
                    activity.navController.navigate(R.id.myBackupsFragment, null);
                    activity.drawerLayout.closeDrawers();
                }
                return;
            case 9:
                AppUtils.openPrivacyPolicy(activity);
                activity.drawerLayout.closeDrawers();
                return;
            case 10:
                // Only a stored "current_sku" of "ia_lifetime" counts as premium here; other
                // values still open PremiumActivity. The drawer stays open on the toast path.
                if (PreferenceHelper.getString("current_sku").equals("ia_lifetime")) {
                    PreferenceHelper.showToast(activity.getString(R.string.already_premium));
                } else {
                    Analytics.getInstance().logEvent("MainActivity", "main_menu_premium_layout");
                    startActivitySafely(activity, new Intent(activity, PremiumActivity.class));
                    activity.drawerLayout.closeDrawers();
                }
                return;
            default:
                // Runs for code 11 and for any code outside 0 to 10, negative values included.
                Analytics.getInstance().logEvent("MainActivity", "main_menu_livebackup_layout");
                startActivitySafely(activity, new Intent(activity, LiveBackupActivity.class));
                activity.drawerLayout.closeDrawers();
        }
    }

    /**
     * Logs a fixed trace line and returns silently on a null intent. Otherwise it calls
     * startActivity directly, so launch failures propagate to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
