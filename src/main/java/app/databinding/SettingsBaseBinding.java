package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.backup2.BackupViewModel;

/**
 * Base for the settings bindings. It holds the view references a subclass passes in and the
 * viewModel variable.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final Button acttionButton;
    public final AppCompatCheckBox backUpCheckbox;

    /**
     * Not final, and nothing here requests a rebind when it changes. The subclass's
     * executeBindings reads it.
     */
    public BackupViewModel viewModel;
    public final AppCompatCheckBox allmediaCheckbox;
    public final AppCompatCheckBox contacsCheckbox;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final View divider1;
    public final View divider2;
    public final LinearLayout main;
    public final FrameLayout nativeAdFrame;
    public final RadioButton darkTheme;
    public final RadioButton backUpNotication;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView atlernatTextView;
    public final TextView backupLoc;
    public final TextView backupRemindTextView;
    public final TextView signoutTextView;
    public final TextView titleMain;

    /**
     * Arguments are assigned by position, not by name: primaryRadio becomes darkTheme,
     * checkedRadio becomes backUpNotication and title becomes titleMain. Subclasses must pass
     * views in exactly this order.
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
        super(view, 0, obj);
        this.acttionButton = button;
        this.backUpCheckbox = backupCheckbox;
        this.allmediaCheckbox = mediaCheckbox;
        this.contacsCheckbox = checkbox3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.main = main;
        this.nativeAdFrame = nativeAdFrame;
        this.darkTheme = primaryRadio;
        this.backUpNotication = checkedRadio;
        this.shimmerViewContainer = shimmerFrameLayout;
        this.titleMain = title;
        this.backupLoc = backupLoc;
        this.backupRemindTextView = backupRemindTextView;
        this.atlernatTextView = atlernatTextView;
        this.signoutTextView = signoutTextView;
    }

}
