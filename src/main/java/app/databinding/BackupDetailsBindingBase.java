/*
 * Holds the views of the backup details screen: storage type icon and text, date, time, size,
 * message and call log counts, the locate-file and share rows, and a native ad frame with its
 * shimmer. A subclass maps the inflated views and hands them to the protected constructor, which
 * only stores them. Setting the public viewModel field runs no code, so the texts only change when
 * the subclass's binding pass next runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.backup2.BackupViewModel;

/**
 * Base of the backup details binding (fragment_backup_details): the texts bound from the
 * view model's latest backup and the storage, locate and share rows.
 */
public abstract class BackupDetailsBindingBase extends ViewDataBinding {
    public final ImageView imageViewStorageType;
    public final FrameLayout nativeAd;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final ScrollView scrollView;
    public final TextView tvBackupDate;
    public final TextView tvBackupLogsCount;
    public final TextView tvBackupSize;
    public final TextView tvBackupSmsCount;
    /**
     * A ConstraintLayout row despite the tv prefix, so it offers none of TextView's text methods.
     */
    public final ConstraintLayout tvLocateFile;
    public final TextView tvBackupTime;
    /**
     * Also a ConstraintLayout row, not a TextView.
     */
    public final ConstraintLayout tvShare;
    public final TextView tvStorageType;

    /**
     * Read by the subclass's executeBindings.
     */
    public BackupViewModel viewModel;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected BackupDetailsBindingBase(Object bindingComponent, View root, ImageView imageViewStorageType,
            FrameLayout nativeAd, ShimmerFrameLayout shimmerViewContainer, ScrollView scrollView,
            TextView tvBackupDate, TextView tvBackupLogsCount, TextView tvBackupSize,
            TextView tvBackupSmsCount, ConstraintLayout tvLocateFile, TextView tvBackupTime,
            ConstraintLayout tvShare, TextView tvStorageType) {
        // Zero observable fields, so nothing on this base registers change listeners.
        super(bindingComponent, root, 0);
        this.imageViewStorageType = imageViewStorageType;
        this.nativeAd = nativeAd;
        this.shimmerViewContainer = shimmerViewContainer;
        this.scrollView = scrollView;
        this.tvBackupDate = tvBackupDate;
        this.tvBackupLogsCount = tvBackupLogsCount;
        this.tvBackupSize = tvBackupSize;
        this.tvBackupSmsCount = tvBackupSmsCount;
        this.tvLocateFile = tvLocateFile;
        this.tvBackupTime = tvBackupTime;
        this.tvShare = tvShare;
        this.tvStorageType = tvStorageType;
    }
}
