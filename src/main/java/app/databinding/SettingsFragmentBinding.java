/*
 * Binds the settings screen to a BackupViewModel. It reads the repository's SettingsModel and
 * shows the dark-theme and notification switch states and the backup location text. It also owns
 * the binding of an included selection layout. invalidateAll, hasPendingBindings, executeBindings
 * and setLifecycleOwner each forward to that included binding, so the two rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;
import app.backup2.BackupViewModel;

public final class SettingsFragmentBinding extends FragmentSettingsBinding {
    /**
     * Describes the included layouts, with 31 as the slot count. Entry 0 says the view in slot 0
     * contains one include, fragment_selection, whose binding is placed in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(31);
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * The initial -1 marks a new binding as pending. invalidateAll sets 4, and executeBindings
     * checks bits 1 and 2 through the mask 6.
     */
    public long dirtyFlags = -1;

    static {
        String[] layoutNames = {"fragment_selection"};
        int[] indexes = {5};
        int[] layoutIds = {R.layout.fragment_selection};
        includedLayouts.layouts[0] = layoutNames;
        includedLayouts.indexes[0] = indexes;
        includedLayouts.layoutIds[0] = layoutIds;
        idIndexMap.put(R.id.settings_root, 6);
        idIndexMap.put(R.id.ll_top_settings, 7);
        idIndexMap.put(R.id.layout_dark_theme, 8);
        idIndexMap.put(R.id.tv_dark_theme, 9);
        idIndexMap.put(R.id.tv_dark_desc, 10);
        idIndexMap.put(R.id.layout_primary_backup_location, 11);
        idIndexMap.put(R.id.layout_backup_setting, 12);
        idIndexMap.put(R.id.layout_scheudle_backup_setting, 13);
        idIndexMap.put(R.id.tvIsScheduled, 14);
        idIndexMap.put(R.id.layout_backup_notification, 15);
        idIndexMap.put(R.id.tv_alternate, 16);
        idIndexMap.put(R.id.tv_sb, 17);
        idIndexMap.put(R.id.ll_other_settings, 18);
        idIndexMap.put(R.id.layout_adjust_time_zone, 19);
        idIndexMap.put(R.id.layout_app_language, 20);
        idIndexMap.put(R.id.tv_default_language, 21);
        idIndexMap.put(R.id.layout_signout, 22);
        idIndexMap.put(R.id.tv_signout, 23);
        idIndexMap.put(R.id.layout_rate_us, 24);
        idIndexMap.put(R.id.layout_share_app, 25);
        idIndexMap.put(R.id.layout_privacy, 26);
        idIndexMap.put(R.id.layout_more, 27);
        idIndexMap.put(R.id.ll_ad, 28);
        idIndexMap.put(R.id.native_ad, 29);
        idIndexMap.put(R.id.shimmer_view_container, 30);
    }

    public SettingsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // Passing includedLayouts makes mapBindings create the included layout's binding and put
        // it in slot 5 instead of a plain view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, idIndexMap));
    }

    private SettingsFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments are positional, so each slot must line up with the base constructor's
        // parameters. Slot 5 must hold a SelectionFragmentBinding, or the cast throws.
        super(bindingComponent, root,
            (LinearLayout) bindings[20],
            (LinearLayout) bindings[12],
            (LinearLayout) bindings[27],
            (LinearLayout) bindings[11],
            (LinearLayout) bindings[26],
            (LinearLayout) bindings[24],
            (LinearLayout) bindings[13],
            (LinearLayout) bindings[25],
            (LinearLayout) bindings[22],
            (FrameLayout) bindings[29],
            (SelectionFragmentBinding) bindings[5],
            (ScrollView) bindings[6],
            (ShimmerFrameLayout) bindings[30],
            (IphoneSwitchView) bindings[3],
            (IphoneSwitchView) bindings[1],
            (TextView) bindings[21],
            (TextView) bindings[14],
            (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        // mark this binding as the container of the included layout's binding
        setContainedBinding(this.selectionBinding);
        this.notificationSwitch.setTag(null);
        this.darkThemeSwitch.setTag(null);
        this.backupLocationText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the included binding too makes the selection layout rebind whenever this
        // screen fully rebinds.
        selectionBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (selectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        BackupViewModel backupViewModel = viewModel;
        // Example: after invalidateAll, dirty is 4 and 4 & 6 = 4, so the settings are read. With
        // dirty at 0, every value keeps its default and no view is touched.
        long viewModelDirty = dirty & 6;
        boolean isEmpty = false;
        String locationText = null;
        String backupDefaultPath;
        boolean enableDarkMode;
        boolean disableNotifications;
        if (viewModelDirty != 0) {
            SettingsModel settingsModel;
            if (backupViewModel != null) {
                // Settings are read from the repository only at bind time, and nothing here
                // observes them, so a later change shows up only after the next rebind.
                settingsModel = backupViewModel.repository.getSettings();
            } else {
                settingsModel = null;
            }
            if (settingsModel != null) {
                backupDefaultPath = settingsModel.getBackupDefaultPath();
                enableDarkMode = settingsModel.isEnableDarkMode();
                disableNotifications = settingsModel.isDisableNotifications();
            } else {
                disableNotifications = false;
                enableDarkMode = false;
                backupDefaultPath = null;
            }
            // A null path leaves isEmpty false, so the location text becomes null. Only a path
            // equal to the empty string gets the prompt.
            if (backupDefaultPath != null) {
                isEmpty = backupDefaultPath.equals("");
            }
            if (viewModelDirty != 0) {
                dirty |= isEmpty ? 16 : 8;
            }
        } else {
            disableNotifications = false;
            enableDarkMode = false;
            backupDefaultPath = null;
        }
        long textDirty = dirty & 6;
        if (textDirty != 0) {
            // Example: a stored path such as "Backups/sms" is shown as is, while an empty path
            // shows the fixed prompt.
            locationText = isEmpty ? "Configure where your backups are stored" : backupDefaultPath;
        }
        if (textDirty != 0) {
            // The notification switch is checked when isDisableNotifications is true, and the
            // dark-theme switch when isEnableDarkMode is true. A null view model or null settings
            // leaves both switches unchecked.
            this.notificationSwitch.setChecked(disableNotifications);
            this.darkThemeSwitch.setChecked(enableDarkMode);
            TextViewBindingAdapter.setText(this.backupLocationText, locationText);
        }
        // run the included layout's bindings
        executeBindingsOn(this.selectionBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included binding the same lifecycle owner as this screen.
        this.selectionBinding.setLifecycleOwner(lifecycleOwner);
    }
}
