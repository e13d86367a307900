/*
 * Binds a backup-scheduling screen. The only data-driven view is a notification switch, which
 * follows the disable-notifications flag in the view model's repository settings. setViewModel
 * sets dirty bit 0 and invalidateAll sets bit 1, and both then request a rebind. executeBindings
 * takes and clears the bits under a lock. When either bit is set, it reads the settings and sets
 * the switch. With no view model or no settings, the switch is set to unchecked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;

import app.backup2.BackupViewModel;

public final class BackupScheduleBinding extends FragmentSetupThreeBinding {

    /**
     * Slots 3 to 36 are found by id. Slots 0 to 2 are matched by tag: the root ConstraintLayout, a
     * LinearLayout and the notification switch.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * The constructor's invalidateAll replaces the starting value with 0x2, which passes the mask
     * 3 check on the first pass.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.scrollView2, 3);
        sparseIntArray.put(R.id.constraintLayout, 4);
        sparseIntArray.put(R.id.layout_backup, 5);
        sparseIntArray.put(R.id.animationView, 6);
        sparseIntArray.put(R.id.tv_sms_count, 7);
        sparseIntArray.put(R.id.tv_call_count, 8);
        sparseIntArray.put(R.id.tv_creating_backup, 9);
        sparseIntArray.put(R.id.tv_desc_backup, 10);
        sparseIntArray.put(R.id.layout_schedule, 11);
        sparseIntArray.put(R.id.div3, 12);
        sparseIntArray.put(R.id.tv_backup_scheduling, 13);
        sparseIntArray.put(R.id.cl_daily, 14);
        sparseIntArray.put(R.id.tv_daily_backup, 15);
        sparseIntArray.put(R.id.tv_daily_time, 16);
        sparseIntArray.put(R.id.cb_daily_backup, 17);
        sparseIntArray.put(R.id.cl_weekly, 18);
        sparseIntArray.put(R.id.tv_weekly_backup, 19);
        sparseIntArray.put(R.id.tv_weekly_time, 20);
        sparseIntArray.put(R.id.cb_weekly_backup, 21);
        sparseIntArray.put(R.id.cl_monthly, 22);
        sparseIntArray.put(R.id.tv_monthly_backup, 23);
        sparseIntArray.put(R.id.tv_monthly_time, 24);
        sparseIntArray.put(R.id.cb_monthly_backup, 25);
        sparseIntArray.put(R.id.textViewReset, 26);
        sparseIntArray.put(R.id.ll_ad, 27);
        sparseIntArray.put(R.id.native_ad, 28);
        sparseIntArray.put(R.id.shimmer_view_container, 29);
        sparseIntArray.put(R.id.textViewSkip, 30);
        sparseIntArray.put(R.id.tvNoRecommend, 31);
        sparseIntArray.put(R.id.tv_advance_setting, 32);
        sparseIntArray.put(R.id.cl_advance_setting, 33);
        sparseIntArray.put(R.id.tv_disable_npotifications, 34);
        sparseIntArray.put(R.id.tv_after_schedule_complete, 35);
        sparseIntArray.put(R.id.scrollView3, 36);
    }

    public BackupScheduleBinding(View view, DataBindingComponent component) {
        // 37 slots hold indices 0 to 36. The highest index is scrollView3 at 36.
        this(component, view, ViewDataBinding.mapBindings(component, view, 37, null, VIEW_INDICES));
    }

    private BackupScheduleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Typed views are handed over in the base constructor's order. For example, slot 6 is the
        // Lottie animation view and slot 2 is the switch.
        super(component, view, (LottieAnimationView) bindings[6], (CheckBox) bindings[17], (CheckBox) bindings[25],
                (CheckBox) bindings[21], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[18], (View) bindings[12],
                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[11], (FrameLayout) bindings[28],
                (ShimmerFrameLayout) bindings[29], (IphoneSwitchView) bindings[2], (TextView) bindings[26],
                (TextView) bindings[30], (TextView) bindings[32], (TextView) bindings[9],
                (TextView) bindings[16], (TextView) bindings[24], (TextView) bindings[31],
                (TextView) bindings[20]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The switch was found by its tag, so the tag is cleared once the switch is bound.
        this.notificationSwitch.setTag(null);
        // The binding is kept on the root view under R.id.dataBinding so it can be fetched from
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // The snapshot and reset happen under one lock, so an invalidation that arrives
            // mid-pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // This defaults to false, so a missing view model or missing settings leaves the switch
        // unchecked.
        boolean viewModelSettingsDisableNotifications = false;
        BackupViewModel viewModel = this.viewModel;
        SettingsModel viewModelSettings;
        long dirtyFlagsAnd3 = dirtyFlags & 3;
        if (dirtyFlagsAnd3 != 0) {
            // The settings are fetched fresh on each dirty pass rather than cached in this
            // binding.
            viewModelSettings = viewModel != null ? viewModel.repository.getSettings() : null;

            if (viewModelSettings != null) {
                viewModelSettingsDisableNotifications = viewModelSettings.isDisableNotifications();

            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Unlike the checkbox binding for backup options, this call is made without first
            // comparing the current state. Every dirty pass pushes the value.
            this.notificationSwitch.setChecked(viewModelSettingsDisableNotifications);
        }
    }

    @Override
    public final void setViewModel(BackupViewModel viewModel) {
        // The new view model is stored before the bit is raised, so the requested pass reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 falls inside the mask 3, so the next pass re-reads the settings.
            this.dirtyFlags |= 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 clears any pending bit 0, but bit 1 still falls inside mask 3 and
            // triggers a full read.
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }
}
