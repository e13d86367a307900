/*
 * Base type for the schedule step of setup. A subclass finds its 22 views and passes them to the
 * protected constructor, which stores each one in a final field, and callers get an instance from
 * the static inflate method. A BackupViewModel is handed over through the abstract setViewModel,
 * which the subclass implements, and the viewModel field is what that subclass reads when bindings
 * run. The three CheckBox fields, the three schedule row layouts and the three selectedTime texts
 * are independent fields, and nothing here links one to another.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.custom_views.IphoneSwitchView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.backup2.BackupViewModel;

/**
 * Base of the schedule step binding (fragment_setup_three).
 */
public abstract class FragmentSetupThreeBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    /**
     * These are declared and assigned in the order 1, 3, 2, the same as the constructor
     * parameters. Code that passes arguments by position must follow that order, not the numeric
     * one.
     */
    public final CheckBox materialSwitch1;
    public final CheckBox materialSwitch3;
    public final CheckBox materialSwitch2;
    public final ConstraintLayout innerScrollView;
    public final ConstraintLayout dailyBackupLayout;
    public final ConstraintLayout monthlyBackupLayout;
    public final ConstraintLayout weeklyBackupLayout;
    public final View div3;
    /**
     * Despite its name, this field is typed ConstraintLayout, so only ConstraintLayout and View
     * methods apply to it.
     */
    public final ConstraintLayout recyclerView;
    public final ConstraintLayout scheduleOptionsLayout;
    public final FrameLayout cardView11;
    public final ShimmerFrameLayout mediaview;
    /**
     * This is an app-defined switch view; this class only holds it and reads or sets no state on
     * it.
     */
    public final IphoneSwitchView notificationSwitch;
    public final TextView textViewReset;
    public final TextView textViewSkip;
    public final TextView btnAdvanceSetting;
    public final TextView tvCreatingBackup;
    public final TextView selectedTimeDAILY;
    public final TextView selectedTimeMONTHLY;
    public final TextView textViewS3;
    public final TextView selectedTimeWEEKLY;

    /**
     * Read by the subclass's executeBindings.
     */
    public BackupViewModel viewModel;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected FragmentSetupThreeBinding(Object bindingComponent, View root, LottieAnimationView animationView,
            CheckBox materialSwitch1, CheckBox materialSwitch3, CheckBox materialSwitch2,
            ConstraintLayout innerScrollView, ConstraintLayout dailyBackupLayout,
            ConstraintLayout monthlyBackupLayout, ConstraintLayout weeklyBackupLayout, View div3,
            ConstraintLayout recyclerView, ConstraintLayout scheduleOptionsLayout, FrameLayout cardView11,
            ShimmerFrameLayout mediaview, IphoneSwitchView notificationSwitch, TextView textViewReset,
            TextView textViewSkip, TextView btnAdvanceSetting, TextView tvCreatingBackup,
            TextView selectedTimeDAILY, TextView selectedTimeMONTHLY, TextView textViewS3,
            TextView selectedTimeWEEKLY) {
        // The 0 means no observable fields, so changes inside the view model are not tracked by
        // this base. Updates reach the views only when a rebind runs.
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.materialSwitch1 = materialSwitch1;
        this.materialSwitch3 = materialSwitch3;
        this.materialSwitch2 = materialSwitch2;
        this.innerScrollView = innerScrollView;
        this.dailyBackupLayout = dailyBackupLayout;
        this.monthlyBackupLayout = monthlyBackupLayout;
        this.weeklyBackupLayout = weeklyBackupLayout;
        this.div3 = div3;
        this.recyclerView = recyclerView;
        this.scheduleOptionsLayout = scheduleOptionsLayout;
        this.cardView11 = cardView11;
        this.mediaview = mediaview;
        this.notificationSwitch = notificationSwitch;
        this.textViewReset = textViewReset;
        this.textViewSkip = textViewSkip;
        this.btnAdvanceSetting = btnAdvanceSetting;
        this.tvCreatingBackup = tvCreatingBackup;
        this.selectedTimeDAILY = selectedTimeDAILY;
        this.selectedTimeMONTHLY = selectedTimeMONTHLY;
        this.textViewS3 = textViewS3;
        this.selectedTimeWEEKLY = selectedTimeWEEKLY;
    }

    /**
     * The method is abstract, so the subclass decides how the model is stored and when the views
     * refresh. Callers holding only this base type still use it to hand over a BackupViewModel.
     */
    public abstract void setViewModel(BackupViewModel viewModel);

    /**
     * DataBindingUtil picks the binding class registered for fragment_setup_three, and the result
     * is cast to this type at the call site. A mismatch throws ClassCastException.
     */
    public static FragmentSetupThreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_setup_three, root, attachToRoot);
    }
}
