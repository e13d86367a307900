/*
 * Base type for the screen shown when a backup finishes. A subclass resolves ten views and passes
 * them to the protected constructor, which keeps them in final fields for callers to wire up.
 * buttonGoHome and buttonshare are Buttons while buttonMainMenu is a TextView, so Button-specific
 * calls do not apply to it.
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
 * Base of the backup finished binding (fragment_success_check_list).
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    public final Button buttonGoHome;
    public final TextView buttonMainMenu;
    public final Button buttonshare;
    public final View div3;
    public final FrameLayout nativeAd;
    /**
     * The status images and the tvSchedule and tvUpload texts are separate fields; this class sets
     * no image or text on any of them.
     */
    public final ImageView scheduleStatus;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView tvSchedule;
    public final TextView tvUpload;
    public final ImageView uploadStatus;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected HomeBaseBinding(Object bindingComponent, View root, Button buttonGoHome, TextView buttonMainMenu,
            Button buttonshare, View div3, FrameLayout nativeAd, ImageView scheduleStatus,
            ShimmerFrameLayout shimmerViewContainer, TextView tvSchedule, TextView tvUpload,
            ImageView uploadStatus) {
        // The 0 means no observable fields, so this base tracks no data for automatic updates.
        super(bindingComponent, root, 0);
        this.buttonGoHome = buttonGoHome;
        this.buttonMainMenu = buttonMainMenu;
        this.buttonshare = buttonshare;
        this.div3 = div3;
        this.nativeAd = nativeAd;
        this.scheduleStatus = scheduleStatus;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tvSchedule = tvSchedule;
        this.tvUpload = tvUpload;
        this.uploadStatus = uploadStatus;
    }
}
