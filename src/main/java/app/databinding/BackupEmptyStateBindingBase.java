/*
 * Holds the views of the no-backup-yet state: the first backup button, status dots and texts for
 * messages and call logs, the Drive connect text, a privacy text, and a native ad area with its
 * shimmer and close icon. The constructor only stores what it is given. FragmentMainBinding
 * includes this layout and drives this binding's flags through invalidateAll, hasPendingBindings
 * and executeBindingsOn.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the content_no_back_up binding. The views come in the order the implementation passes them (by id).
 */
public abstract class BackupEmptyStateBindingBase extends ViewDataBinding {
    public final Button btnBackupFirst;
    public final ImageView imageViewDotCallLogs;
    public final ImageView imageViewDotMessages;
    /**
     * An ImageView despite the btn prefix; a click listener goes on it as on any view.
     */
    public final ImageView btnAdClose;
    public final FrameLayout nativeAd;
    public final TextView txtPrivacy;
    public final ShimmerFrameLayout shimmerViewContainer;
    /**
     * A TextView, not a Button, despite the name.
     */
    public final TextView btnConnectDrive;
    public final TextView txtCallLogsStatus;
    public final TextView tvSmsCount;

    public BackupEmptyStateBindingBase(Object bindingComponent, View root, Button btnBackupFirst, ImageView imageViewDotCallLogs, ImageView imageViewDotMessages, ImageView btnAdClose, FrameLayout nativeAd, TextView txtPrivacy, ShimmerFrameLayout shimmerViewContainer, TextView btnConnectDrive, TextView txtCallLogsStatus, TextView tvSmsCount) {
        // Zero observable fields are declared here.
        super(bindingComponent, root, 0);
        this.btnBackupFirst = btnBackupFirst;
        this.imageViewDotCallLogs = imageViewDotCallLogs;
        this.imageViewDotMessages = imageViewDotMessages;
        this.btnAdClose = btnAdClose;
        this.nativeAd = nativeAd;
        this.txtPrivacy = txtPrivacy;
        this.shimmerViewContainer = shimmerViewContainer;
        this.btnConnectDrive = btnConnectDrive;
        this.txtCallLogsStatus = txtCallLogsStatus;
        this.tvSmsCount = tvSmsCount;
    }
}
