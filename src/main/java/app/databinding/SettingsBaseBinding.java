/*
 * Declares the view fields and the BackupViewModel variable that backup-settings bindings share. A
 * subclass locates the views and passes them through the constructor, which stores each one in a
 * final field, and the subclass implements setViewModel. bind turns an inflated root view into its
 * binding through DataBindingUtil.
 */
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

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final Button buttonCreateBackup;
    public final AppCompatCheckBox checkBoxCallLogs;

    /**
     * The constructor leaves this null until something assigns it, such as a setViewModel
     * implementation.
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
     * Subclasses must pass views in exactly this order.
     */
    public SettingsBaseBinding(Object bindingComponent, View root, Button buttonCreateBackup,
                               AppCompatCheckBox checkBoxCallLogs, AppCompatCheckBox checkBoxContacts,
                               AppCompatCheckBox checkBoxMessages, ConstraintLayout layoutAdvance,
                               ConstraintLayout layoutBackupContacts, ConstraintLayout layoutBackupCallLogs,
                               ConstraintLayout clMainContent, ConstraintLayout layoutBackupMessages, View div2,
                               View divider, LinearLayout buttonWatchAd, FrameLayout frameNativeAd,
                               RadioButton radioButtonCustomSelect, RadioButton radioButtonSelectAllMessagesCalls,
                               ShimmerFrameLayout layoutNativeAdLoading, TextView textViewAdvance,
                               TextView textViewConversationCount, TextView textViewCallLogs,
                               TextView textViewContacts, TextView textViewMessages) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields of its own.
        super(bindingComponent, root, 0);
        // Parameters and fields are declared in different orders; for example, textViewAdvance
        // comes before textViewConversationCount among the parameters but last among the fields.
        // Match arguments to the parameter list, not to the field list.
        this.buttonCreateBackup = buttonCreateBackup;
        this.checkBoxCallLogs = checkBoxCallLogs;
        this.checkBoxContacts = checkBoxContacts;
        this.checkBoxMessages = checkBoxMessages;
        this.layoutAdvance = layoutAdvance;
        this.layoutBackupContacts = layoutBackupContacts;
        this.layoutBackupCallLogs = layoutBackupCallLogs;
        this.clMainContent = clMainContent;
        this.layoutBackupMessages = layoutBackupMessages;
        this.div2 = div2;
        this.divider = divider;
        this.buttonWatchAd = buttonWatchAd;
        this.frameNativeAd = frameNativeAd;
        this.radioButtonCustomSelect = radioButtonCustomSelect;
        this.radioButtonSelectAllMessagesCalls = radioButtonSelectAllMessagesCalls;
        this.layoutNativeAdLoading = layoutNativeAdLoading;
        this.textViewAdvance = textViewAdvance;
        this.textViewConversationCount = textViewConversationCount;
        this.textViewCallLogs = textViewCallLogs;
        this.textViewContacts = textViewContacts;
        this.textViewMessages = textViewMessages;
    }

    /**
     * Declaring it on the base type lets callers holding a SettingsBaseBinding supply the model
     * without knowing the concrete class.
     */
    public abstract void setViewModel(BackupViewModel viewModel);

    public static SettingsBaseBinding bind(View view) {
        // DataBindingUtil.bind returns the binding already stored on the view, or creates one from
        // the view's layout. The return type is inferred, so a binding of another class fails with
        // ClassCastException at runtime.
        return DataBindingUtil.bind(view);
    }
}
