/*
 * Base type for the permission screen. The subclass passes the allow row, its text, a progress
 * bar, the ad container with its shimmer layout, a divider and the privacy policy text. The
 * protected constructor stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the permission screen binding (fragment_permissions).
 */
public abstract class PermissionViewBinding extends ViewDataBinding {
    /**
     * allowButton is typed LinearLayout, so only View and LinearLayout methods apply to it.
     */
    public final LinearLayout allowButton;
    public final View div;
    public final FrameLayout adContainer;
    public final ProgressBar progressBar;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView allowText;
    public final TextView privacyPolicyText;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected PermissionViewBinding(Object bindingComponent, View root, LinearLayout allowButton, View div,
            FrameLayout adContainer, ProgressBar progressBar, ShimmerFrameLayout shimmerLayout,
            TextView allowText, TextView privacyPolicyText) {
        // The 0 means no observable fields; the progress bar and texts change only when other code
        // sets them.
        super(bindingComponent, root, 0);
        this.allowButton = allowButton;
        this.div = div;
        this.adContainer = adContainer;
        this.progressBar = progressBar;
        this.shimmerLayout = shimmerLayout;
        this.allowText = allowText;
        this.privacyPolicyText = privacyPolicyText;
    }
}
