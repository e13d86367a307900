/*
 * Holds the views of the backup location step. These are check boxes for email, Google Drive and
 * local storage with their containers, an email field, and a create backup button. Around them sit
 * a creating text with a Lottie animation, skip and update texts, and a native ad area. A subclass
 * maps the views and passes them to the protected constructor. It also implements setViewModel,
 * which is how the view model reaches the subclass's binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.backup2.BackupViewModel;

/**
 * Base of the backup location step binding (fragment_setup_two).
 */
public abstract class BackupSettingsBaseBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView btnUpdate;
    public final Button buttonCreateBackup;
    public final AppCompatCheckBox cbEmail;
    /**
     * Named as a switch but typed AppCompatCheckBox, so its state is read with isChecked like the
     * other two boxes.
     */
    public final AppCompatCheckBox googleDriveSwitch;
    public final AppCompatCheckBox cbLocalStorage;
    public final ConstraintLayout clDrive;
    public final ConstraintLayout clDriveUi1;
    public final ConstraintLayout clEmail;
    public final ConstraintLayout clLocal;
    public final ConstraintLayout clUpdate;
    /**
     * A plain View, so only View methods such as visibility apply to it.
     */
    public final View div3;
    /**
     * Raw user text; this class does no checking of the address.
     */
    public final EditText etEmail;
    public final ConstraintLayout layoutDrive;
    public final FrameLayout nativeAd;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView textViewSkip;
    public final TextView tvCreatingBackup;
    public final TextView tvLocToStore;
    public final TextView tvLocToStoreSs;
    public final TextView tvNoRecommend;

    /**
     * Read by the subclass's executeBindings.
     */
    public BackupViewModel viewModel;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected BackupSettingsBaseBinding(Object bindingComponent, View root, LottieAnimationView animationView,
            TextView btnUpdate, Button buttonCreateBackup, AppCompatCheckBox cbEmail,
            AppCompatCheckBox googleDriveSwitch, AppCompatCheckBox cbLocalStorage, ConstraintLayout clDrive,
            ConstraintLayout clDriveUi1, ConstraintLayout clEmail, ConstraintLayout clLocal,
            ConstraintLayout clUpdate, View div3, EditText etEmail, ConstraintLayout layoutDrive,
            FrameLayout nativeAd, ShimmerFrameLayout shimmerViewContainer, TextView textViewSkip,
            TextView tvCreatingBackup, TextView tvLocToStore, TextView tvLocToStoreSs,
            TextView tvNoRecommend) {
        // Zero observable fields, so changes in the view model reach the views only through the
        // subclass.
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.btnUpdate = btnUpdate;
        this.buttonCreateBackup = buttonCreateBackup;
        this.cbEmail = cbEmail;
        this.googleDriveSwitch = googleDriveSwitch;
        this.cbLocalStorage = cbLocalStorage;
        this.clDrive = clDrive;
        this.clDriveUi1 = clDriveUi1;
        this.clEmail = clEmail;
        this.clLocal = clLocal;
        this.clUpdate = clUpdate;
        this.div3 = div3;
        this.etEmail = etEmail;
        this.layoutDrive = layoutDrive;
        this.nativeAd = nativeAd;
        this.shimmerViewContainer = shimmerViewContainer;
        this.textViewSkip = textViewSkip;
        this.tvCreatingBackup = tvCreatingBackup;
        this.tvLocToStore = tvLocToStore;
        this.tvLocToStoreSs = tvLocToStoreSs;
        this.tvNoRecommend = tvNoRecommend;
    }

    /**
     * Abstract, so the subclass decides how a new view model is stored and when the views refresh.
     * Writing the public field directly skips that step.
     */
    public abstract void setViewModel(BackupViewModel viewModel);
}
