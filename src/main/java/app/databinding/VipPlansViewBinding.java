/*
 * Holds the eight views of a plan chooser: a buy button, a close icon, and for each of three plans
 * a row and its check mark. Screens reach these views through the fields instead of looking them
 * up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the second premium dialog binding (premium_dialog_layout_2).
 */
public abstract class VipPlansViewBinding extends ViewDataBinding {
    public final Button btnBuyNow;
    public final ImageView btnClose;
    public final ImageView ivOneChecked;
    public final ImageView ivSixChecked;
    public final ImageView ivYearlyChecked;
    public final RelativeLayout rlOneMonths;
    public final RelativeLayout rlSix;
    public final RelativeLayout rlYearly;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected VipPlansViewBinding(Object bindingComponent, View root, Button btnBuyNow, ImageView btnClose,
            ImageView ivOneChecked, ImageView ivSixChecked, ImageView ivYearlyChecked,
            RelativeLayout rlOneMonths, RelativeLayout rlSix, RelativeLayout rlYearly) {
        // The trailing 0 tells ViewDataBinding there are no observable fields to watch. Each view
        // is stored exactly as passed, with no null check, and the fields are final, so they never
        // change after construction.
        super(bindingComponent, root, 0);
        this.btnBuyNow = btnBuyNow;
        this.btnClose = btnClose;
        this.ivOneChecked = ivOneChecked;
        this.ivSixChecked = ivSixChecked;
        this.ivYearlyChecked = ivYearlyChecked;
        this.rlOneMonths = rlOneMonths;
        this.rlSix = rlSix;
        this.rlYearly = rlYearly;
    }
}
