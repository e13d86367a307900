/*
 * Holds the quick backup screen's views, stored once by the constructor in parameter order: an ad
 * container, the finish text, the back image, two state layouts, a shimmer container and two count
 * texts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the activity_quick_backup binding. The views come in the order the implementation passes them (by id).
 * loadingView and doneView are the layouts layout_backup and layout_final.
 */
public abstract class ActivityQuickBackupBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    /**
     * btnFinish is a TextView, so it is clicked as a plain view rather than as a Button.
     */
    public final TextView btnFinish;
    public final ImageView ivBack;
    /**
     * Both state layouts are ConstraintLayouts held side by side; the binding itself never changes
     * their visibility.
     */
    public final ConstraintLayout loadingView;
    public final ConstraintLayout doneView;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView tvCallCount;
    public final TextView tvSmsCount;

    public ActivityQuickBackupBinding(Object bindingComponent, View root, FrameLayout adFrame, TextView btnFinish, ImageView ivBack, ConstraintLayout loadingView, ConstraintLayout doneView, ShimmerFrameLayout shimmerViewContainer, TextView tvCallCount, TextView tvSmsCount) {
        super(bindingComponent, root, 0);
        this.adFrame = adFrame;
        this.btnFinish = btnFinish;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.doneView = doneView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tvCallCount = tvCallCount;
        this.tvSmsCount = tvSmsCount;
    }
}
