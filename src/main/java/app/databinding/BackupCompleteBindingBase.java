/*
 * Holds the backup summary screen's views plus one mutable BackupDetails value. The constructor
 * stores thirty-five views in parameter order and leaves backupDetails null, so anything that
 * reads it must run after it has been assigned. Apart from backupDetails, every field is final and
 * set once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.calverel.smsrecovery.model.BackupDetails;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the content_backup binding. The views come in the order the implementation passes them (by id).
 * smsCountText and callLogsCountText show the counts of backupDetails.
 */
public abstract class BackupCompleteBindingBase extends ViewDataBinding {
    /**
     * btnBackup, btnSchedule and btnSyncNow are TextViews despite their names; btnCpAdAction is
     * the only Button.
     */
    public final TextView btnBackup;
    public final Button btnCpAdAction;
    public final TextView btnSchedule;
    public final CardView layoutDriveSetup;
    /**
     * btnExplore, btnNoAction, txtRestore and txtViewAll are ConstraintLayouts, so a layout that
     * turns any of them into a text or button view needs the matching field type changed here.
     */
    public final ConstraintLayout btnExplore;
    public final ConstraintLayout clNativeAd;
    public final ConstraintLayout clNativeMediaAd;
    /**
     * A constraint Group shows or hides all the views it references together, so layoutContacts
     * controls them as one unit.
     */
    public final Group layoutContacts;
    public final ImageView imgCpAdIcon;
    public final ImageView imgLive;
    public final ImageView btnAdClose;
    public final ImageView btnAdCloseAlt;
    public final ConstraintLayout layoutCpAd;
    /**
     * nativeAd and nativeMediaAd are FrameLayouts, plain containers that a view can be added to at
     * run time.
     */
    public final FrameLayout nativeAd;
    public final FrameLayout nativeMediaAd;
    public final ConstraintLayout rootLayout;
    /**
     * Four shimmer layouts sit in the binding, and each has its own start and stop, so each one
     * shown must be handled separately.
     */
    public final ShimmerFrameLayout shimmerViewContainer;
    public final ShimmerFrameLayout shimmerViewContainerMedia;
    public final ShimmerFrameLayout shimmerViewFirst;
    public final ShimmerFrameLayout shimmerViewSecond;
    public final TextView tvBackupDate;
    public final TextView tvBackupTime;
    /**
     * txtScheduleStatus and txtNextBackupDate are TextViews like the labels with a tv prefix, so
     * the txt and tv prefixes mark no difference in type here, unlike txtRestore and txtViewAll.
     */
    public final TextView txtScheduleStatus;
    /**
     * callLogsCountText and smsCountText are not next to each other in the parameter order, so the
     * two count texts are not adjacent arguments.
     */
    public final TextView callLogsCountText;
    public final TextView tvCallScheduleRestoredLabel;
    public final TextView btnSyncNow;
    public final TextView tvContactsScheduleRestoredLabel;
    public final TextView txtCpAdDescription;
    public final TextView txtCpAdTitle;
    public final ConstraintLayout btnNoAction;
    public final TextView smsCountText;
    public final TextView tvMsgScheduleRestoredLabel;
    public final TextView txtNextBackupDate;
    public final ConstraintLayout txtRestore;
    public final ConstraintLayout txtViewAll;

    /** The backup whose counts the layout shows; read by executeBindings. */
    public BackupDetails backupDetails;

    public BackupCompleteBindingBase(Object bindingComponent, View root, TextView btnBackup, Button btnCpAdAction, TextView btnSchedule, CardView layoutDriveSetup, ConstraintLayout btnExplore, ConstraintLayout clNativeAd, ConstraintLayout clNativeMediaAd, Group layoutContacts, ImageView imgCpAdIcon, ImageView imgLive, ImageView btnAdClose, ImageView btnAdCloseAlt, ConstraintLayout layoutCpAd, FrameLayout nativeAd, FrameLayout nativeMediaAd, ConstraintLayout rootLayout, ShimmerFrameLayout shimmerViewContainer, ShimmerFrameLayout shimmerViewContainerMedia, ShimmerFrameLayout shimmerViewFirst, ShimmerFrameLayout shimmerViewSecond, TextView tvBackupDate, TextView tvBackupTime, TextView txtScheduleStatus, TextView callLogsCountText, TextView tvCallScheduleRestoredLabel, TextView btnSyncNow, TextView tvContactsScheduleRestoredLabel, TextView txtCpAdDescription, TextView txtCpAdTitle, ConstraintLayout btnNoAction, TextView smsCountText, TextView tvMsgScheduleRestoredLabel, TextView txtNextBackupDate, ConstraintLayout txtRestore, ConstraintLayout txtViewAll) {
        // The 0 tells ViewDataBinding that there are no observable fields; backupDetails is a
        // plain field, so assigning it alone triggers no redraw.
        super(bindingComponent, root, 0);
        this.btnBackup = btnBackup;
        this.btnCpAdAction = btnCpAdAction;
        this.btnSchedule = btnSchedule;
        this.layoutDriveSetup = layoutDriveSetup;
        this.btnExplore = btnExplore;
        this.clNativeAd = clNativeAd;
        this.clNativeMediaAd = clNativeMediaAd;
        this.layoutContacts = layoutContacts;
        this.imgCpAdIcon = imgCpAdIcon;
        this.imgLive = imgLive;
        this.btnAdClose = btnAdClose;
        this.btnAdCloseAlt = btnAdCloseAlt;
        this.layoutCpAd = layoutCpAd;
        this.nativeAd = nativeAd;
        this.nativeMediaAd = nativeMediaAd;
        this.rootLayout = rootLayout;
        this.shimmerViewContainer = shimmerViewContainer;
        this.shimmerViewContainerMedia = shimmerViewContainerMedia;
        this.shimmerViewFirst = shimmerViewFirst;
        this.shimmerViewSecond = shimmerViewSecond;
        this.tvBackupDate = tvBackupDate;
        this.tvBackupTime = tvBackupTime;
        this.txtScheduleStatus = txtScheduleStatus;
        this.callLogsCountText = callLogsCountText;
        this.tvCallScheduleRestoredLabel = tvCallScheduleRestoredLabel;
        this.btnSyncNow = btnSyncNow;
        this.tvContactsScheduleRestoredLabel = tvContactsScheduleRestoredLabel;
        this.txtCpAdDescription = txtCpAdDescription;
        this.txtCpAdTitle = txtCpAdTitle;
        this.btnNoAction = btnNoAction;
        this.smsCountText = smsCountText;
        this.tvMsgScheduleRestoredLabel = tvMsgScheduleRestoredLabel;
        this.txtNextBackupDate = txtNextBackupDate;
        this.txtRestore = txtRestore;
        this.txtViewAll = txtViewAll;
    }
}
