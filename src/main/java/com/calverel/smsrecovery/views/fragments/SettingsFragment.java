/*
 * Shows the app's settings list and, in the same view, a paged setup toolbar for quick backup or
 * scheduling that replaces the list while it is open. onViewCreated builds the screen in order:
 * initViews creates the pager adapter and view model, bindViewModel hands that model to the
 * binding, and setClickListeners routes every row and toolbar button to onClick. onClick either
 * opens a setup flow and steps the static pageIndex through the pager, or starts an outside
 * action. handleBackNavigation closes an open flow and reloads the stored settings, or leaves the
 * screen. MainFragment.isSetupInProgress is true from onCreateView until onDestroy.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.utilities.AppUtils;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.safedk.android.utils.Logger;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import app.backups.ClickHandler;
import app.backups.TitledFragmentPagerAdapter;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import dagger.android.support.DaggerFragment;
import app.databinding.ConfirmDialogBindingBase;
import app.databinding.FragmentSettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SelectionFragmentBinding;
import utils.PreferenceHelper;
import app.viewmodel.ViewModelFactory;
import com.github.angads25.filepicker.view.FilePickerDialog;
import typeface.DialogUtils;
import app.backup2.BackupViewModel;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements the click listener itself, so one onClick serves every settings row, both toolbar
 * buttons and nothing else.
 */
public class SettingsFragment extends DaggerFragment implements View.OnClickListener {

    public FragmentSettingsBinding binding;
    public SelectionFragmentBinding toolbarBinding;
    public TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Static, so the current setup page is shared by every instance and outlives this fragment;
     * onClick resets it whenever a flow opens, to 0 for backup and 1 for scheduling.
     */
    public static int pageIndex;
    @Inject
    public ViewModelFactory viewModelFactory;
    public NavController navController;
    public BackupViewModel settingsViewModel;
    public SettingsModel settingsModel;
    public MainActivity mainActivity;
    public AlertDialog signOutDialog;
    public ConfirmDialogBindingBase signOutBinding;
    /**
     * Labels for the schedule status row; onViewCreated reads them before bindViewModel first uses
     * them.
     */
    public String enableText, disableText;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

    }

    @Override
    public final void onClick(View v) {
        // The whole handler is wrapped, so any exception from a branch is logged instead of
        // propagating out of the click.
        try {


            // Next only advances while pageIndex is below 1, and previous only goes back from
            // above 0, so across the two backup pages the index stays 0 or 1. From page 1, next
            // falls through to the save check, which fires only when the button's text equals the
            // save string.
            if (v.getId() == toolbarBinding.nextButton.getId() && pageIndex < 1) {
                ++pageIndex;
                toolbarBinding.viewPager.setCurrentItem(pageIndex, true);
            } else if (v.getId() == toolbarBinding.previousButton.getId() && pageIndex > 0) {
                --pageIndex;
                toolbarBinding.viewPager.setCurrentItem(pageIndex, true);
            } else if (v.getId() == toolbarBinding.nextButton.getId() && toolbarBinding.nextButton.getText().equals(getString(R.string.save))) {
                PreferenceHelper.showToast(getString(R.string.saved));
                handleBackNavigation();
            }


            // Settings rows are matched in a second chain, independent of the toolbar checks
            // above; restore opens the picker only when PreferenceHelper reports the permissions
            // and otherwise does nothing here.
            if (v.getId() == binding.restoreLayout.getId()) {
                if (PreferenceHelper.hasPermissions(getContext())) {
                    showBackupFilePicker();
                }
            } else if (v.getId() == binding.quickBackupLayout.getId()) {
                Analytics.getInstance().logEvent("SettingsFragment", "setting_quick_backup_layout");
                // Opening quick backup adds both pages and starts on page 1 of 2 with no previous
                // button, while the settings list and ad are hidden so the toolbar takes their
                // place.
                showBackupSetup();
                pageIndex = 0;
                toolbarBinding.nextButton.setText(getString(R.string.next_selection));
                toolbarBinding.pageCounter.setText("1/2");
                toolbarBinding.previousButton.setVisibility(View.GONE);
                toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                binding.settingsLayout.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.GONE);
            } else if (v.getId() == binding.scheduleLayout.getId()) {
                Analytics.getInstance().logEvent("SettingsFragment", "setting_schedule_layout");
                showScheduleSetup();
                // The schedule is the only page, so the next button's first click is the save.
                pageIndex = 1;
                toolbarBinding.nextButton.setText(getString(R.string.save));
                toolbarBinding.pageCounter.setText("");
                toolbarBinding.previousButton.setVisibility(View.GONE);
                toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                binding.settingsLayout.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.GONE);
            } else if (v.getId() == binding.languageLayout.getId()) {
                Analytics.getInstance().logEvent("SettingsFragment", "setting_language_layout");
                navController.navigate(R.id.selectLanguageFragment, null);
            } else if (v.getId() == binding.privacyPolicyLayout.getId()) {
                AppUtils.openPrivacyPolicy(getContext());
            } else if (v.getId() == binding.rateUsLayout.getId()) {
                // The store page opened is this app's own, found from the context's package name.
                AppUtils.openPlayStore(getContext(), getContext().getPackageName());
            } else if (v.getId() == binding.shareLayout.getId()) {
                AppUtils.shareApp(getContext());
            } else if (v.getId() == binding.moreAppsLayout.getId()) {
                Context context = getContext();
                try {
                    // startActivitySafely ignores a null intent; when no app can handle the link,
                    // startActivity throws ActivityNotFoundException and the toast below is shown
                    // instead.
                    startActivitySafely(context, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                } catch (ActivityNotFoundException ex) {
                    DialogUtils.makeText(context, R.string.no_application_link, Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == binding.signOutLayout.getId()) {
                // The sign-out dialog is offered only when the stored sign-in flag is true.
                if (PreferenceHelper.getBoolean("PREF_IS_SIGN_IN")) {
                    showSignOutDialog(mainActivity);
                } else {
                    PreferenceHelper.showToast(getString(R.string.not_signin));
                }
            }
        } catch (Exception e) {
            Log.e("SettingsFragment", "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here and cleared in onDestroy, so the flag stays true from view creation until the
        // fragment itself is destroyed.
        MainFragment.isSetupInProgress = true;
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The view is inflated and then bound, giving the FragmentSettingsBinding that every other
        // method reads.
        binding = DataBindingUtil.bind(view);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MainFragment.isSetupInProgress = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This replaces the blank model from initViews with the stored settings.
        settingsModel = settingsViewModel.repository.getSettings();

        // Requests the native banner on every resume, passing the ad container, its placeholder
        // view and two ad layouts.
        MediationAdManager.getInstance().showNativeBanner(requireActivity(), binding.adContainer, binding.adPlaceholder, getLayoutInflater(), R.layout.admob_native_banner_ad_without_border, R.layout.applovin_native_banner_ad_layout_without_border, "settings_nb", new NativeAdResultCallback(this, 17), 1);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // Read first because bindViewModel sets the schedule status text from these strings.
            enableText = requireActivity().getResources().getString(R.string.enable);
            disableText = requireActivity().getResources().getString(R.string.disable);

            // The interstitial is loaded now so handleBackNavigation can show it when the user
            // leaves the screen.
            MediationAdManager.getInstance().loadInterstitial(requireActivity(), "settings_close_i", true, false);

            // Order matters: initViews sets toolbarBinding and settingsViewModel, which
            // bindViewModel and setClickListeners both use.
            initViews();
            bindViewModel();
            setClickListeners();

            // Only the listed codes change the label; any other stored code leaves the layout's
            // own text.
            if (PreferenceHelper.getString("language").equalsIgnoreCase("en")) {
                binding.languageText.setText("English");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("ko")) {
                binding.languageText.setText("한국인");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("fr")) {
                binding.languageText.setText("français");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("pt")) {
                binding.languageText.setText("Português");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("th")) {
                binding.languageText.setText("เกาหลี");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("tr")) {
                binding.languageText.setText("Turkish");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("es")) {
                binding.languageText.setText("Española");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("in")) {
                binding.languageText.setText("Bahasa Indonesia");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("vi")) {
                binding.languageText.setText("Vietnamese");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("ru")) {
                binding.languageText.setText("русский");
            }
            if (PreferenceHelper.getString("language").equalsIgnoreCase("ar")) {
                binding.languageText.setText("العربية");
            }

            // The toolbar starts hidden so the settings list shows first; handleBackNavigation
            // uses this visibility to tell whether a flow is open.
            toolbarBinding.getRoot().setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e("SettingsFragment", "onCreate: " + e.getMessage(), e);
        }
    }

    public final void initViews() {
        toolbarBinding = binding.selectionBinding;
        // Pages still open when the screen was left (Reset, Skip, Create backup lead away) would
        // be taken up again by their pager tags, without a view; the new adapter starts empty.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().remove(page).commitNow();
        }
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());

        // The toolbar root's margins are zeroed and a layout is requested so the change takes
        // effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarBinding.rootLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        toolbarBinding.rootLayout.requestLayout();
        // Swiping is turned off, so pages change only through next and previous, which keep
        // pageIndex in step with the pager.
        toolbarBinding.viewPager.setPagingEnabled(false);
        toolbarBinding.viewPager.setAdapter(pagerAdapter);

        navController = Navigation.findNavController(binding.getRoot());
        settingsModel = new SettingsModel();
        // Scoped to this fragment through the injected factory, so the same view model is returned
        // while the fragment lives.
        settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(BackupViewModel.class);
    }

    public final void bindViewModel() {
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // set the view model on the generated binding and request a rebind
        SettingsFragmentBinding bindingImpl = (SettingsFragmentBinding) binding;
        // The field is set directly, so the binding is marked dirty under its own lock and
        // executePendingBindings then applies the rebind at once.
        bindingImpl.viewModel = settingsViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.executePendingBindings();
        // Reads the repository rather than settingsModel, which is still the blank model from
        // initViews at this point.
        binding.scheduleStatusText.setText(settingsViewModel.repository.getSettings().isSchedulingEnabled() ? enableText : disableText);
    }

    public final void setClickListeners() {
        binding.moreAppsLayout.setOnClickListener(this);
        binding.rateUsLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.privacyPolicyLayout.setOnClickListener(this);
        binding.languageLayout.setOnClickListener(this);
        binding.quickBackupLayout.setOnClickListener(this);
        binding.restoreLayout.setOnClickListener(this);
        binding.scheduleLayout.setOnClickListener(this);
        binding.signOutLayout.setOnClickListener(this);
        toolbarBinding.nextButton.setOnClickListener(this);
        toolbarBinding.previousButton.setOnClickListener(this);
        // One listener class serves both switches and the file picker, told apart by the number
        // passed with this fragment.
        binding.darkThemeSwitch.setOnCheckedChangeListener(new SettingsListener(this, 0));
        binding.notificationSwitch.setOnCheckedChangeListener(new SettingsListener(this, 1));
        toolbarBinding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public final void showScheduleSetup() {
        // Adds the single scheduling page, posts the runnable to run after the pager's pending
        // layout, then attaches the indicator to the pager.
        pagerAdapter.addFragment(new SetupFragmentThree(), getString(R.string.scheduling));
        toolbarBinding.viewPager.invalidate();
        toolbarBinding.viewPager.post(new SettingsAdapterRunnable(this, 1));
        toolbarBinding.pageIndicator.setViewPager(toolbarBinding.viewPager);
    }

    public final void showBackupSetup() {
        pagerAdapter.addFragment(new SetupFragmentOne(), getString(R.string.backup_content));
        pagerAdapter.addFragment(new SetupFragmentTwo(), getString(R.string.backup_location));
        // The adapter is told about the two new pages before the pager is redrawn and the
        // indicator attached.
        pagerAdapter.notifyDataSetChanged();
        toolbarBinding.viewPager.invalidate();
        toolbarBinding.viewPager.post(new SettingsAdapterRunnable(this, 0));
        toolbarBinding.pageIndicator.setViewPager(toolbarBinding.viewPager);
    }

    public final void handleBackNavigation() {
        // A visible toolbar means a setup flow is open, so back closes the flow instead of leaving
        // the screen.
        if (toolbarBinding.getRoot().getVisibility() == View.VISIBLE) {
            TitledFragmentPagerAdapter adapter = this.pagerAdapter;
            ArrayList<Fragment> fragments = adapter.fragments;
            // remove every setup page before clearing the adapter
            for (Fragment fragment : fragments) {
                // Each page gets its own remove transaction through the adapter's fragment
                // manager; commit only schedules the removal, so it completes after the lists
                // below are cleared.
                FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
            // Clearing both lists and notifying leaves an empty adapter, ready for the next
            // showBackupSetup or showScheduleSetup.
            fragments.clear();
            adapter.titles.clear();
            adapter.notifyDataSetChanged();
            // Next's text is cleared; the next flow sets it again when it opens.
            toolbarBinding.nextButton.setText("");
            binding.settingsLayout.setVisibility(View.VISIBLE);
            toolbarBinding.getRoot().setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.VISIBLE);
            // The setup pages saved their own changes; the screen's model takes them up.
            settingsModel = settingsViewModel.repository.getSettings();
            binding.scheduleStatusText.setText(settingsModel.isSchedulingEnabled() ? enableText : disableText);
        } else {
            // With no flow open, back leaves the screen, first showing the interstitial loaded in
            // onViewCreated.
            MediationAdManager.getInstance().showInterstitial(requireActivity(), "settings_close_i", true, false);
            navController.popBackStack();
        }
    }

    public final void showBackupFilePicker() {
        DialogProperties filePickerConfig = new DialogProperties();
        // Only .zip files are listed, starting from the external storage root.
        filePickerConfig.selection_mode = DialogConfigs.MULTI_MODE;
        filePickerConfig.root = Environment.getExternalStorageDirectory();
        filePickerConfig.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        filePickerConfig.offset = new File(DialogConfigs.DEFAULT_DIR);
        filePickerConfig.extensions = new String[]{"zip"};
        FilePickerDialog filePickerDialog = new FilePickerDialog(getActivity(), filePickerConfig);
        // The activity keeps a reference to the open picker.
        mainActivity.filePickerDialog = filePickerDialog;
        filePickerDialog.setTitle(R.string.select_backup_file);
        filePickerDialog.show();
        // The selection listener is attached after show; chosen files are handled by
        // SettingsListener.
        filePickerDialog.setDialogSelectionListener(new SettingsListener(this, 2));
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // startActivity throws ActivityNotFoundException when nothing handles the intent; it is
        // not caught here, so callers catch it, as onClick does for the more-apps link.
        context.startActivity(intent);
    }

    public final void showSignOutDialog(MainActivity activity) {
        // A new cancellable dialog is built on every call, from the dialog_signout layout bound to
        // a ConfirmDialogBindingBase kept in signOutBinding.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_signout, null);
        signOutBinding = DataBindingUtil.bind(dialogView);
        builder.setView(dialogView);
        signOutDialog = builder.create();
        // The window background is made transparent so only the layout's own drawing shows around
        // the content.
        signOutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both buttons' listeners receive this fragment; the sign-out one also receives the
        // activity.
        signOutBinding.cancelButton.setOnClickListener(new DispatchingClickListener(this, 4));
        signOutBinding.signOutButton.setOnClickListener(new ClickHandler(5, this, activity));
        signOutDialog.show();
    }


}
