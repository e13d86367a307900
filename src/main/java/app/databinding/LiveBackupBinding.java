/*
 * Base type for the live backup screen. A subclass passes the grant, start and stop buttons, the
 * back icon, an ad frame with its shimmer layout, a status text and a border view. The public
 * constructor stores each of these in a final field.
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
 * Base of the activity_live_backup binding. The views come in the order the implementation passes them (by id).
 */
public abstract class LiveBackupBinding extends ViewDataBinding {
    /**
     * border is a plain View; this class only holds it.
     */
    public final View border;
    public final Button btnGrantPermission;
    public final Button btnStartService;
    public final Button btnStopService;
    public final ImageView backButton;
    public final FrameLayout adFrame;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView serviceRunningView;

    public LiveBackupBinding(Object bindingComponent, View root, View border, Button btnGrantPermission, Button btnStartService, Button btnStopService, ImageView backButton, FrameLayout adFrame, ShimmerFrameLayout shimmerLayout, TextView serviceRunningView) {
        // The 0 means no observable fields, so nothing in this class updates serviceRunningView or
        // the buttons when data changes.
        super(bindingComponent, root, 0);
        this.border = border;
        this.btnGrantPermission = btnGrantPermission;
        this.btnStartService = btnStartService;
        this.btnStopService = btnStopService;
        this.backButton = backButton;
        this.adFrame = adFrame;
        this.shimmerLayout = shimmerLayout;
        this.serviceRunningView = serviceRunningView;
    }
}
