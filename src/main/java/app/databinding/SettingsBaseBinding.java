package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.backup2.BackupViewModel;

/**
 * Base for the settings bindings. It holds the view references a subclass passes in and the
 * viewModel variable.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final Button buttonCreateBackup;
    public final AppCompatCheckBox checkBoxCallLogs;

    /**
     * Not final, and nothing here requests a rebind when it changes. The subclass's
     * executeBindings reads it.
     */
    public BackupViewModel viewModel;
    public final AppCompatCheckBox checkBoxContacts;
    public final AppCompatCheckBox checkBoxMessages;
    public final ConstraintLayout layoutAdvance;
    public final ConstraintLayout layoutBackupContacts;
    public final ConstraintLayout layoutBackupCallLogs;
    public final ConstraintLayout clMainContent;
    public final ConstraintLayout layoutBackupMessages;
    public final View div2;
    public final View divider;
    public final LinearLayout buttonWatchAd;
    public final FrameLayout frameNativeAd;
    public final RadioButton radioButtonCustomSelect;
    public final RadioButton radioButtonSelectAllMessagesCalls;
    public final ShimmerFrameLayout layoutNativeAdLoading;
    public final TextView textViewContacts;
    public final TextView textViewConversationCount;
    public final TextView textViewCallLogs;
    public final TextView textViewMessages;
    public final TextView textViewAdvance;

    /**
     * Arguments are assigned by position, not by name: primaryRadio becomes radioButtonCustomSelect,
     * checkedRadio becomes radioButtonSelectAllMessagesCalls and title becomes textViewAdvance.
     * Subclasses must pass views in exactly this order.
     */
    public SettingsBaseBinding(Object obj, View view, Button button, AppCompatCheckBox backupCheckbox,
                               AppCompatCheckBox mediaCheckbox, AppCompatCheckBox checkbox3, ConstraintLayout
                                       layout1, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout
                                       layout4,
                               ConstraintLayout layout5, View divider1, View divider2, LinearLayout main, FrameLayout
                                       nativeAdFrame, RadioButton primaryRadio, RadioButton checkedRadio,
                               ShimmerFrameLayout shimmerFrameLayout, TextView title, TextView backupLoc,
                               TextView backupRemindTextView, TextView atlernatTextView, TextView signoutTextView) {
        // 0 is the count of observed local fields, so this binding watches no observables of its
        // own.
        super(obj, view, 0);
        this.buttonCreateBackup = button;
        this.checkBoxCallLogs = backupCheckbox;
        this.checkBoxContacts = mediaCheckbox;
        this.checkBoxMessages = checkbox3;
        this.layoutAdvance = layout1;
        this.layoutBackupContacts = layout2;
        this.layoutBackupCallLogs = layout3;
        this.clMainContent = layout4;
        this.layoutBackupMessages = layout5;
        this.div2 = divider1;
        this.divider = divider2;
        this.buttonWatchAd = main;
        this.frameNativeAd = nativeAdFrame;
        this.radioButtonCustomSelect = primaryRadio;
        this.radioButtonSelectAllMessagesCalls = checkedRadio;
        this.layoutNativeAdLoading = shimmerFrameLayout;
        this.textViewAdvance = title;
        this.textViewConversationCount = backupLoc;
        this.textViewCallLogs = backupRemindTextView;
        this.textViewContacts = atlernatTextView;
        this.textViewMessages = signoutTextView;
    }

    public abstract void setViewModel(BackupViewModel viewModel);

    public static SettingsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
