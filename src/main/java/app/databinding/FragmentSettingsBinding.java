/*
 * Holds the settings screen's views for code that works with the base type. A subclass resolves
 * every view once and passes all eighteen to the protected constructor, which stores them in final
 * fields. The wizard bar arrives as its own binding rather than as a view, so its pager and
 * buttons are reached through selectionBinding. The one mutable member is viewModel, which the
 * subclass consults when bindings execute.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.backup2.BackupViewModel;

/**
 * Base of the settings binding (fragment_settings), with the included wizard bar.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * The nine LinearLayout rows below are only held here; no click listener or visibility is set
     * on them in this class.
     */
    public final LinearLayout languageLayout;
    public final LinearLayout quickBackupLayout;
    public final LinearLayout moreAppsLayout;
    public final LinearLayout restoreLayout;
    public final LinearLayout privacyPolicyLayout;
    public final LinearLayout rateUsLayout;
    public final LinearLayout scheduleLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout signOutLayout;
    /**
     * adContainer is a plain FrameLayout and adPlaceholder a ShimmerFrameLayout; this class holds
     * both but never shows or hides either.
     */
    public final FrameLayout adContainer;
    /**
     * This is a nested ViewDataBinding, not a View. Its top view comes from
     * selectionBinding.getRoot(), and it keeps its own pending-bindings state apart from this
     * binding.
     */
    public final SelectionFragmentBinding selectionBinding;
    public final ScrollView settingsLayout;
    public final ShimmerFrameLayout adPlaceholder;
    public final IphoneSwitchView notificationSwitch;
    public final IphoneSwitchView darkThemeSwitch;
    public final TextView languageText;
    public final TextView scheduleStatusText;
    public final TextView backupLocationText;

    /**
     * Read by the subclass's executeBindings.
     */
    public BackupViewModel viewModel;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected FragmentSettingsBinding(Object bindingComponent, View root, LinearLayout languageLayout,
            LinearLayout quickBackupLayout, LinearLayout moreAppsLayout, LinearLayout restoreLayout,
            LinearLayout privacyPolicyLayout, LinearLayout rateUsLayout, LinearLayout scheduleLayout,
            LinearLayout shareLayout, LinearLayout signOutLayout, FrameLayout adContainer,
            SelectionFragmentBinding selectionBinding, ScrollView settingsLayout,
            ShimmerFrameLayout adPlaceholder, IphoneSwitchView notificationSwitch,
            IphoneSwitchView darkThemeSwitch, TextView languageText, TextView scheduleStatusText,
            TextView backupLocationText) {
        // The 0 means no observable fields. Because viewModel is a plain field, assigning it
        // schedules nothing, and new values reach the views only when the subclass's
        // executeBindings runs.
        super(bindingComponent, root, 0);
        this.languageLayout = languageLayout;
        this.quickBackupLayout = quickBackupLayout;
        this.moreAppsLayout = moreAppsLayout;
        this.restoreLayout = restoreLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.rateUsLayout = rateUsLayout;
        this.scheduleLayout = scheduleLayout;
        this.shareLayout = shareLayout;
        this.signOutLayout = signOutLayout;
        this.adContainer = adContainer;
        this.selectionBinding = selectionBinding;
        this.settingsLayout = settingsLayout;
        this.adPlaceholder = adPlaceholder;
        this.notificationSwitch = notificationSwitch;
        this.darkThemeSwitch = darkThemeSwitch;
        this.languageText = languageText;
        this.scheduleStatusText = scheduleStatusText;
        this.backupLocationText = backupLocationText;
    }
}
