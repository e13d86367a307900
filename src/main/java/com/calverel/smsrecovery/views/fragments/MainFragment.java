/*
 * Runs the home screen that shows backup status, the backup schedule and Drive connection, and
 * leads to the backup, restore and premium flows. The view is inflated through data binding.
 * onViewCreated then calls initViews to set up navigation, the two included button bindings and
 * the view model. It next formats the next daily, weekly and monthly dates and calls
 * setupDataObservers, which reads those fields and the bindings, so that order must hold. Every
 * button click goes through the single onClick and is recorded in lastClickedView, so a later
 * permission result can replay a backup click. Drive connection uses Google Sign-In with request
 * code 500, or a scope request with code 100, and both results come back through onActivityResult.
 */
package com.calverel.smsrecovery.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ads.AdConfig;
import analytics.Analytics;
import app.backup2.BackupViewModel;
import app.databinding.BackupCompleteBindingBase;
import app.databinding.BackupEmptyStateBindingBase;
import app.databinding.DialogCloseViewBinding;
import app.databinding.FragmentMainBinding;
import com.bumptech.glide.Glide;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.repository.CountMessagesTask;
import com.calverel.smsrecovery.repository.RepositoryTask;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.safedk.android.utils.Logger;

import typeface.DialogUtils;
import app.viewmodel.ViewModelFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Injected by Dagger as a DaggerFragment, so viewModelFactory is set before the view is created.
 * The class acts as its own click listener for all thirteen views registered in
 * setupDataObservers.
 */
public class MainFragment extends dagger.android.support.DaggerFragment
        implements View.OnClickListener{
    private static final String TAG = "MainFragment";
    public static boolean isSetupInProgress = false;
    /**
     * Holds the schedule preference value chosen in setupDataObservers. It stays null when all
     * three schedule preferences are empty or the permission check returns early.
     */
    public String scheduleValue;
    public NavController navController;
    public FragmentMainBinding binding;
    /**
     * Set at the start of every onClick and compared by id in onRequestPermissionsResult to replay
     * a backup button press.
     */
    public View lastClickedView;
    /**
     * Points to binding.layoutBackupComplete and is assigned in initViews. Until then it is null,
     * and onResume and onClick depend on it being set.
     */
    public BackupCompleteBindingBase primaryButtons;
    /**
     * Points to binding.layoutBackupEmpty and, like primaryButtons, is only valid after initViews.
     */
    public BackupEmptyStateBindingBase secondaryButtons;
    public BackupViewModel viewModel;
    @Inject
    public ViewModelFactory viewModelFactory;
    public FirebaseAuth firebaseAuth;
    /**
     * Assigned from the all-messages-protected string resource in setupDataObservers, after the
     * permission check has passed.
     */
    public String protectionDescription;
    public AlertDialog alertDialog;
    /**
     * The three date texts are built in onViewCreated before setupDataObservers runs, because that
     * method joins one of them with the schedule value.
     */
    public String nextWeekDateText;
    public String monthDateText;
    public String tomorrowDateText;



    /**
     * Inflates without attaching to the container because the fragment manager attaches the
     * returned root view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_main, container, false);
            binding = DataBindingUtil.bind(view);
        }catch (Exception e){
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
        return binding.getRoot();
    }


    /**
     * Only request code 7 is handled, and it is the same code used when permissions are
     * re-requested below. An empty grantResults array, which happens when the request is
     * interrupted, only shows a toast. If every entry is granted, the app restarts from
     * LaunchActivity. If any entry is denied, the user is asked again or sent toward settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7) {
            try {
                Log.e("onRequestPermissions", grantResults.length + "");
                if (grantResults.length > 0) {
                    boolean permissionsGranted = true;
                    // The loop has no break, so any single denial clears the flag. For example,
                    // {GRANTED, DENIED} leaves permissionsGranted false.
                    for (int grantedPermission : grantResults) {
                        if (grantedPermission == PackageManager.PERMISSION_DENIED) {
                            permissionsGranted = false;
                        }
                    }
                    if (permissionsGranted) {
                        utils.PreferenceHelper.showToast(getResources().getString(R.string.permission_granted));
                        // Starting LaunchActivity and then finishing every activity in this task's
                        // affinity restarts the app from its launch screen with the new
                        // permissions.
                        startFragmentActivity(this,new Intent(requireActivity(), LaunchActivity.class));
                        requireActivity().finishAffinity();
                        // Replays the backup click that triggered the permission request, matching
                        // the stored view to either the first-backup button or the backup button.
                        if (lastClickedView != null) {
                            if (lastClickedView.getId() == secondaryButtons.btnBackupFirst.getId()) {
                                secondaryButtons.btnBackupFirst.callOnClick();
                            } else if (lastClickedView.getId() == primaryButtons.btnBackup.getId()) {
                                primaryButtons.btnBackup.callOnClick();
                            }
                        }
                    } else {
                        // A true rationale result means the user denied without choosing not to be
                        // asked again, so the request is repeated with code 7 and its result comes
                        // back to this method. Otherwise a dialog explains the need and offers a
                        // route to settings.
                        if (utils.PreferenceHelper.shouldShowPermissionRationale(getActivity())) {
                            requestPermissions(utils.PreferenceHelper.permissions, 7);
                            utils.PreferenceHelper.showToast(utils.PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                        } else {
                            try {
                                if (getActivity() != null) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                                    builder.setTitle(R.string.need_permissions);
                                    builder.setMessage(R.string.permission_desc);
                                    builder.setPositiveButton(R.string.goto_settings, new GoToSettingsClickListener(this, 1));
                                    builder.setNegativeButton(R.string.cancel, new utils.DismissClickListener(9));
                                    builder.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    utils.PreferenceHelper.showToast(utils.PreferenceHelper.getResString(R.string.grant_permission_to_restore));
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Runs on every resume, so the Drive setup card follows any PREF_SETUP_DRIVE change made on
     * other screens. It shows when the flag is false and hides when it is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            Analytics.getInstance().logEvent("MainFragment", "home_screen");
            if (!utils.PreferenceHelper.getBoolean("PREF_SETUP_DRIVE")){
                primaryButtons.layoutDriveSetup.setVisibility(View.VISIBLE);
            }else {
                primaryButtons.layoutDriveSetup.setVisibility(View.GONE);
            }

        }catch (Exception e){
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);

            // Dates of the next weekly, monthly and daily backup
            DateFormat weekFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar nextWeek = Calendar.getInstance();
            // Adding one WEEK_OF_MONTH moves the date forward seven days, so day 10 becomes day 17
            // and rolls into the next month when needed.
            nextWeek.add(Calendar.WEEK_OF_MONTH, 1);
            nextWeekDateText = weekFormat.format(nextWeek.getTime());

            DateFormat monthFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar nextMonth = Calendar.getInstance();
            // Calendar.add clamps the day when the target month is shorter. Day 31 becomes day 30
            // when the next month has 30 days.
            nextMonth.add(Calendar.MONTH, 1);
            monthDateText = monthFormat.format(nextMonth.getTime());

            DateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar tomorrow = Calendar.getInstance();
            // Adding one DAY_OF_YEAR carries over into the next month or year. The last day of a
            // month becomes day 1.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            tomorrowDateText = dayFormat.format(tomorrow.getTime());


            // A failure here logs an analytics event and shows a generic error dialog, and the
            // rest of onViewCreated still runs.
            try {
                setupDataObservers();
            }catch (Exception e)
            {
                Analytics.getInstance().logEvent("exception_in_setDataToXml", "onViewCreated");
                Log.d(TAG, "onViewCreated: "+e.getMessage());
                DialogUtils.create(getContext(),getString(R.string.something_went_wrong),false).show();
            }
            // The schedule button and status text switch between the edit and set wording
            // depending on whether a schedule has been saved.
            if (utils.PreferenceHelper.getBoolean("PREF_SETUP_SCHEDULE")){
                binding.layoutBackupComplete.btnSchedule.setText(getResources().getString(R.string.edit_schedule));
                binding.layoutBackupComplete.txtScheduleStatus.setText(R.string.next_backup_schduled);
            }else
            {
                binding.layoutBackupComplete.btnSchedule.setText(getResources().getString(R.string.set_schedule));
                binding.layoutBackupComplete.txtScheduleStatus.setText(R.string.create_backup_schedule_to_keep_your_data_safe);
            }
            // The privacy link is underlined only when the call log status currently reads the
            // no_call_logs string, compared without regard to case.
            if (secondaryButtons.txtCallLogsStatus.getText().toString().equalsIgnoreCase(getString(R.string.no_call_logs))) {
                secondaryButtons.txtPrivacy.setPaintFlags(secondaryButtons.txtPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            // The promotional card fills in only when four conditions hold: the remote config
            // instance exists with its home flag on, AdConfig.cpAd is non-null, its url is
            // non-empty, and ads are not disabled. When cpAd exists but the url is empty or ads
            // are disabled, the visibility is left as the layout sets it.
            if (RemoteConfigValues.getInstance()!=null && RemoteConfigValues.getInstance().isShowCPOnHome()) {
                if (AdConfig.cpAd != null) {
                    if (!AdConfig.cpAd.getUrl().equals("")) {
                        if (!utils.PreferenceHelper.getBoolean("is_ads_disabled")) {
                            Log.d(TAG, "onCreateView: " + AdConfig.cpAd);
                            binding.layoutBackupComplete.layoutCpAd.setVisibility(View.VISIBLE);
                            Log.d("cpaa", "onCreateView:getTitle= " + AdConfig.cpAd.getTitle());
                            Log.d("cpaa", "onCreateView:getDescription= " + AdConfig.cpAd.getDescription());
                            Log.d("cpaa", "onCreateView:getCtr_text= " + AdConfig.cpAd.getCtr_text());
                            Log.d("cpaa", "onCreateView:getIcon= " + AdConfig.cpAd.getIcon());
                            binding.layoutBackupComplete.txtCpAdTitle.setText(AdConfig.cpAd.getTitle());
                            binding.layoutBackupComplete.txtCpAdDescription.setText(AdConfig.cpAd.getDescription());
                            binding.layoutBackupComplete.btnCpAdAction.setText(AdConfig.cpAd.getCtr_text());
                            Glide.with(requireActivity()).load(AdConfig.cpAd.getIcon()).centerCrop()
                                    .into(binding.layoutBackupComplete.imgCpAdIcon);
                            // Each part of the card gets its own listener instance, told apart by
                            // the integer passed in.
                            binding.layoutBackupComplete.txtCpAdTitle.setOnClickListener(new CpAdAndServiceClickListener(this, 0));
                            binding.layoutBackupComplete.txtCpAdDescription.setOnClickListener(new CpAdAndServiceClickListener(this, 4));
                            binding.layoutBackupComplete.imgCpAdIcon.setOnClickListener(new CpAdAndServiceClickListener(this, 5));
                            binding.layoutBackupComplete.btnCpAdAction.setOnClickListener(new CpAdAndServiceClickListener(this, 6));
                        }
                    }
                    Log.d("dialogg", "onViewCreated: true");

                }else {
                    Log.d(TAG, "onCreateView: " + AdConfig.cpAd);
                    binding.layoutBackupComplete.layoutCpAd.setVisibility(View.GONE);
                }
            }else {
                Log.d(TAG, "onCreateView: " + AdConfig.cpAd);
                binding.layoutBackupComplete.layoutCpAd.setVisibility(View.GONE);
            }
            // Both start-service buttons share one listener class, which receives the root view
            // and an index of 0 or 1.
            binding.btnStartService.setOnClickListener(new ServiceStartClickListener(this, view, 0));
            binding.btnStartServiceAlt.setOnClickListener(new ServiceStartClickListener(this, view, 1));
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Must run before setupDataObservers and onClick, which use navController, the two button
     * bindings and viewModel. The NavController is found from this fragment's view hierarchy.
     */
    public void initViews(View view) {
        firebaseAuth = FirebaseAuth.getInstance();
        navController = Navigation.findNavController(view);
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        primaryButtons = binding.layoutBackupComplete;
        secondaryButtons = binding.layoutBackupEmpty;
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
        // Load the settings in the background when none are cached yet
        if (viewModel.repository.getSettings() == null) {
            BackupRestoreRepository repository = viewModel.repository;
            // Runs off the main thread, on an executor that ends with the task.
            ExecutorService settingsExecutor = Executors.newSingleThreadScheduledExecutor();
            settingsExecutor.execute(new RepositoryTask(repository, 1));
            // shutdown does not cancel the submitted task. It lets the task finish and then ends
            // the executor's thread.
            settingsExecutor.shutdown();
        }
    }

    /**
     * Requests an ID token for the Firebase web client id, which firebaseAuthWithGoogle needs,
     * along with the Drive file-access scope and the email. The sign-in intent goes out with code
     * 500, and onActivityResult sends that code to Firebase sign-in.
     */
    public void startGoogleSignIn() {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.firebase_web_client_id))
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail().build();
            startFragmentActivityForResult(this, GoogleSignIn.getClient(getActivity(), gso).getSignInIntent(), 500);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes. Code 500 is the full
     * sign-in started in startGoogleSignIn. Code 100 is the Drive scope request made in onClick
     * for an account that already exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 500) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    try {
                        // Google Sign In was successful, authenticate with Firebase
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        firebaseAuthWithGoogle(account);
                    } catch (ApiException e) {
                        e.getMessage();
                    }
                } else if (requestCode == 100) {
                    Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                    // Success and failure are handled by two instances of one listener class, told
                    // apart by index 1 and index 3.
                    getAccountTask.addOnSuccessListener(new MainFragmentActionListener(this,1))
                            .addOnFailureListener(new MainFragmentActionListener(this,3));
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential, with a null access token. Binding
     * the completion listener to the activity removes it when the activity stops.
     * SignInCompleteListener also receives the Google account.
     */
    public void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        try {
            AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
            firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(getActivity(), new SignInCompleteListener(this, account));
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Without the required permissions this returns early, after showing the permission dialog
     * only when a rationale is due. In that case no click listeners, observers or schedule text
     * are set up. Otherwise it registers clicks, starts the count tasks and observes the
     * repository and view model data.
     */
    public void setupDataObservers() {
        if (!utils.PreferenceHelper.hasPermissions(getContext())) {
            if (utils.PreferenceHelper.shouldShowPermissionRationale(getActivity())) {

                utils.PreferenceHelper.preparePermissionDialog(getContext(), new MainFragmentActionListener(this,0));
                utils.PreferenceHelper.showPermissionDialog();
            }
            return;
        }
        // The contacts card is hidden when only READ_CONTACTS is missing, even though the other
        // permissions passed the check above.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
            binding.layoutBackupComplete.layoutContacts.setVisibility(View.GONE);
        }
        secondaryButtons.txtPrivacy.setOnClickListener(this);
        secondaryButtons.btnBackupFirst.setOnClickListener(this);
        secondaryButtons.btnAdClose.setOnClickListener(this);
        primaryButtons.btnSchedule.setOnClickListener(this);
        primaryButtons.btnBackup.setOnClickListener(this);
        primaryButtons.btnSyncNow.setOnClickListener(this);
        primaryButtons.btnNoAction.setOnClickListener(this);
        secondaryButtons.btnConnectDrive.setOnClickListener(this);
        primaryButtons.txtViewAll.setOnClickListener(this);
        primaryButtons.txtRestore.setOnClickListener(this);
        primaryButtons.btnExplore.setOnClickListener(this);
        primaryButtons.btnAdCloseAlt.setOnClickListener(this);
        primaryButtons.btnAdClose.setOnClickListener(this);
        BackupRestoreRepository repository = viewModel.repository;
        // Each count task is started before its status LiveData is observed. Observing with the
        // view lifecycle owner removes the observers when the view is destroyed, so recreating the
        // view does not stack duplicates.
        new CountMessagesTask(repository, 2).execute();
        repository.newMessagesStatus.observe(getViewLifecycleOwner() , new MainFragmentObserver(this,0));
        new CountMessagesTask(repository, 4).execute();
        repository.newCallLogsStatus.observe(getViewLifecycleOwner() , new MainFragmentObserver(this,1));
        // The contacts LiveData is filled by a DeferredRunnable on a separate thread. Because
        // LiveData hands its latest value to an observer once it becomes active, observing after
        // the task starts does not lose the result.
        LiveData contactsLiveData = new MutableLiveData<>();
        ExecutorService contactsExecutor = Executors.newSingleThreadExecutor();
        contactsExecutor.execute(
                new com.calverel.smsrecovery.utilities.DeferredRunnable(17, repository, contactsLiveData));
        contactsExecutor.shutdown();
        contactsLiveData.observe(getViewLifecycleOwner() , new MainFragmentObserver(this,2));
        viewModel.getMessageCountLiveData().observe(getViewLifecycleOwner() , new MainFragmentObserver(this,3));
        viewModel.getCallLogCountLiveData().observe(getViewLifecycleOwner() , new MainFragmentObserver(this,4));
        viewModel.repository.getBackupDetailsLive().observe(getViewLifecycleOwner() , new MainFragmentObserver(this,5));
        // The latest backup is watched by two observers: this fragment's own observer with index 6
        // and a BackupStateObserver.
        viewModel.observeLatestBackup().observe(getViewLifecycleOwner() , new MainFragmentObserver(this,6));
        viewModel.observeLatestBackup().observe(getViewLifecycleOwner() , new com.calverel.smsrecovery.views.activities.BackupStateObserver(1));

        final String allCallLogsAreProtected = requireActivity().getResources().getString(R.string.all_call_logs_are_protected);
        final String allItemsAreProtected = requireActivity().getResources().getString(R.string.all_items_are_protected);
        final String smsAndCallLogs = requireActivity().getResources().getString(R.string.sms_and_call_logs);
        protectionDescription = requireActivity().getResources().getString(R.string.all_messages_are_protected);
        // Show the next scheduled backup date for the configured schedule
       if (!utils.PreferenceHelper.getString("PREF_SCHEDULE_TIME").equals("")){
            scheduleValue = utils.PreferenceHelper.getString("PREF_SCHEDULE_TIME");
            binding.layoutBackupComplete.txtNextBackupDate.setText(tomorrowDateText + " " + scheduleValue);
        }else if (!utils.PreferenceHelper.getString("PREF_SCHEDULE_WEEK").equals("")){
            scheduleValue = utils.PreferenceHelper.getString("PREF_SCHEDULE_WEEK");
            binding.layoutBackupComplete.txtNextBackupDate.setText(nextWeekDateText + " " + scheduleValue);
        }else if (!utils.PreferenceHelper.getString("PREF_SCHEDULE_MONTH").equals("")){
           scheduleValue = utils.PreferenceHelper.getString("PREF_SCHEDULE_MONTH");
           binding.layoutBackupComplete.txtNextBackupDate.setText(monthDateText + " " + scheduleValue);
       }

        // Giving the included bindings the view lifecycle owner lets their layout expressions
        // observe LiveData only while the view exists.
        primaryButtons.setLifecycleOwner(getViewLifecycleOwner());
        secondaryButtons.setLifecycleOwner(getViewLifecycleOwner());
    }

    /**
     * Removes every occurrence of the localized time and date labels from the stored values and
     * joins what remains with "-". For example, with time label T, the time "T10:30" and the date
     * "Dx" with date label D give "10:30-x". A null time or date throws a NullPointerException.
     */
    public String formatBackupDateTime(BackupDetails backupDetails) {
        String time = backupDetails.getBackupTime();
        String date = backupDetails.getBackupDate();
        String timeStr = requireContext().getString(R.string.tiime);
        String dateStr = requireContext().getString(R.string.date);
        Log.d(TAG, "getFormatedBackupDateTime: time = " + timeStr);
        Log.d(TAG, "getFormatedBackupDateTime: date = " + dateStr);
        time = time.replace(timeStr, "");
        date = date.replace(dateStr, "");
        return time + "-" + date;
    }

    /**
     * requestFeature must run before setContentView, because a window feature cannot be requested
     * once content has been added. The NullPointerException catch covers a dialog without a
     * window. The subscribe and close buttons both receive the dialog so they can act on it.
     */
    public void showExploreDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_explore_backup, null, false);
        Dialog dialog = new Dialog(context);
        try {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (NullPointerException e) {
            Log.e(TAG, "createDialog: " + e.toString());
        }
        dialog.setContentView(dialogView);
        Button subscribeBtn = dialogView.findViewById(R.id.btn_subscribe);
        ImageView closeImg = dialogView.findViewById(R.id.img_close);
        subscribeBtn.setOnClickListener(new MainFragmentClickListener(this, dialog,context, 0));
        closeImg.setOnClickListener(new MainFragmentDialogClickListener(this, dialog, 0));
        dialog.show();
    }

    /**
     * Because the dialog is not cancelable, back presses and outside taps do not close it, and
     * only the confirm and close buttons, with listener indices 1 and 2, act on it. The
     * transparent window background lets the layout's own shape show.
     */
    public void showRecoveryServiceDialog(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_recovery_service, null);
        DialogCloseViewBinding binding = DataBindingUtil.bind(dialogView);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.btnConfirm.setOnClickListener(new MainFragmentDialogClickListener(this, dialog, 1));
        binding.btnClose.setOnClickListener(new MainFragmentDialogClickListener(this, dialog, 2));
        dialog.show();
    }

    /**
     * Finds the tapped view by comparing its id with each bound button in turn. Both backup
     * buttons check permissions before moving to selectionFragment, and otherwise show the
     * permission dialog. Any exception is logged and the click is dropped.
     */
    @Override
    public void onClick(View view) {
        try {
            lastClickedView = view;
            if (view.getId() == secondaryButtons.btnBackupFirst.getId()) {
                if (utils.PreferenceHelper.hasPermissions(getContext())) {

                    Analytics.getInstance().logEvent("MainFragment","home_backup_first");

                    navController.navigate(R.id.selectionFragment,null);
                } else {
                    utils.PreferenceHelper.preparePermissionDialog(getContext(),new MainFragmentActionListener(this,2));
                    utils.PreferenceHelper.showPermissionDialog();
                }
            } else if (view.getId() == primaryButtons.btnBackup.getId()) {
                if (utils.PreferenceHelper.hasPermissions(getContext())) {

                    Analytics.getInstance().logEvent("MainFragment","home_backup");

                    navController.navigate(R.id.selectionFragment,null);
                } else {
                    utils.PreferenceHelper.preparePermissionDialog(getContext(),new MainFragmentActionListener(this,2));
                    utils.PreferenceHelper.showPermissionDialog();
                }
            } else if (view.getId() == primaryButtons.txtViewAll.getId()) {

                Analytics.getInstance().logEvent("MainFragment","home_viewall");

                navController.navigate(R.id.myBackupsFragment,null);
            } else if (view.getId() == primaryButtons.txtRestore.getId()) {

                Analytics.getInstance().logEvent("MainFragment","home_restore_text");
                // The latest backup's date and path are sent to RestoreActivity as the extras
                // restore_path and backup_date.
                String date = viewModel.getLatestBackup().getBackupDate();
                String path = viewModel.getLatestBackup().getBackupPath();
                startFragmentActivity(this, new Intent(getActivity(), RestoreActivity.class)
                        .putExtra("restore_path", path).putExtra("backup_date", date));
            } else if (view.getId() == primaryButtons.btnExplore.getId()) {

                Analytics.getInstance().logEvent("MainFragment","home_explore");

                String backupPath = utils.PreferenceHelper.getString("PREF_BACKUP_PATH");
                // With ads disabled, the stored backup path opens BackupDetailActivity directly.
                // Otherwise the explore dialog is shown first.
                if (utils.PreferenceHelper.getBoolean("is_ads_disabled")) {
                    Intent backupDetailsIntent = new Intent(requireContext(), BackupDetailActivity.class);
                    backupDetailsIntent.putExtra("backupPath", backupPath);
                    startFragmentActivity(this, backupDetailsIntent);
                } else {
                    showExploreDialog(requireContext());
                }
            } else if (view.getId() == secondaryButtons.txtPrivacy.getId()) {

                Analytics.getInstance().logEvent("PrivacyClicked","MainFragment_PrivacyClicked");

                AppUtils.openPrivacyPolicy(getContext());
            } else if (view.getId() == primaryButtons.btnSchedule.getId()) {

                Analytics.getInstance().logEvent("MainFragment","home_schedule");

                navController.navigate(R.id.setupFragmentThree,null);
            } else if (view.getId() == primaryButtons.btnSyncNow.getId()) {

                Analytics.getInstance().logEvent("MainFragment","home_sync_now");

                // PREF_SETUP_BACKUP is cleared before moving to setupFragmentTwo, so that screen
                // sees the backup as not yet set up.
                utils.PreferenceHelper.putBoolean("PREF_SETUP_BACKUP",false);
                navController.navigate(R.id.setupFragmentTwo,null);
            } else if (view.getId() == primaryButtons.btnNoAction.getId()) {
            }
            else if (view.getId()==secondaryButtons.btnConnectDrive.getId()) {
                // An existing account that lacks the Drive file scope only needs the scope, which
                // is requested with code 100. With no account, or with the scope already granted,
                // the full sign-in with code 500 runs.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireActivity());
                if (account != null) {
                    if (!GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.file"))) {
                        GoogleSignIn.requestPermissions(this,
                                100, account,
                                new Scope("https://www.googleapis.com/auth/drive.file"));
                    } else {
                        startGoogleSignIn();
                    }
                } else {
                    startGoogleSignIn();
                }
            }
            else if(view.getId()==primaryButtons.btnAdClose.getId() ||view.getId()==primaryButtons.btnAdCloseAlt.getId() ||
                    view.getId()==secondaryButtons.btnAdClose.getId()){
                Analytics.getInstance().logEvent("MainFragment","home_ad_close_clicked");
                startFragmentActivity(this,new Intent(requireContext(), PremiumActivity.class));
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }

    // Reports the call to SafeDK and skips a null intent
    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The result comes back to this fragment's onActivityResult with the same request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    // Reports the call to SafeDK and skips a null intent
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
