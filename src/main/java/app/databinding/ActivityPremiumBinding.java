/*
 * Holds the premium screen's views as final fields: a buy button, a close image, card and layout
 * containers, four checked images, and the title and price texts. The constructor only stores what
 * it is given, in parameter order, so the caller must pass the views in exactly this sequence.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the activity_premium binding. The views come in the order the implementation passes them (by id).
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
    public final Button btnBuyNow;
    public final ImageView btnClose;
    /**
     * btnLifeTime and btnSixMonth are CardViews, not Buttons, so click handling goes through the
     * card itself.
     */
    public final CardView btnLifeTime;
    public final CardView btnSixMonth;
    public final CardView cvContinue;
    /**
     * The four checked images are plain ImageViews; which one is shown is left to the code that
     * uses the binding.
     */
    public final ImageView ivLifeChecked;
    public final ImageView ivOneChecked;
    public final ImageView ivSixChecked;
    public final ImageView ivYearlyChecked;
    /**
     * The containers differ in type: rlYearly is a RelativeLayout, while rlOneMonths and rlSix are
     * ConstraintLayouts, so changing a container's type in the layout means changing its field
     * here too.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rlOneMonths;
    public final ConstraintLayout rlSix;
    public final RelativeLayout rlYearly;
    public final TextView startFreeTrail;
    public final TextView tvLifeTime;
    public final TextView tvLifeTimePrice;
    public final TextView tvLifeTimeTitle;
    public final TextView tvOneMonth;
    public final TextView tvOneMonthPrice;
    public final TextView tvRenew;
    public final TextView tvSix;
    public final TextView tvSixPrice;
    public final TextView tvYearly;
    public final TextView tvYearlyPrice;

    public ActivityPremiumBinding(Object bindingComponent, View root, Button btnBuyNow, ImageView btnClose, CardView btnLifeTime, CardView btnSixMonth, CardView cvContinue, ImageView ivLifeChecked, ImageView ivOneChecked, ImageView ivSixChecked, ImageView ivYearlyChecked, ConstraintLayout rootLayout, ConstraintLayout rlOneMonths, ConstraintLayout rlSix, RelativeLayout rlYearly, TextView startFreeTrail, TextView tvLifeTime, TextView tvLifeTimePrice, TextView tvLifeTimeTitle, TextView tvOneMonth, TextView tvOneMonthPrice, TextView tvRenew, TextView tvSix, TextView tvSixPrice, TextView tvYearly, TextView tvYearlyPrice) {
        // Passing 0 means no observable fields are tracked; every field is set once here and never
        // reassigned.
        super(bindingComponent, root, 0);
        this.btnBuyNow = btnBuyNow;
        this.btnClose = btnClose;
        this.btnLifeTime = btnLifeTime;
        this.btnSixMonth = btnSixMonth;
        this.cvContinue = cvContinue;
        this.ivLifeChecked = ivLifeChecked;
        this.ivOneChecked = ivOneChecked;
        this.ivSixChecked = ivSixChecked;
        this.ivYearlyChecked = ivYearlyChecked;
        this.rootLayout = rootLayout;
        this.rlOneMonths = rlOneMonths;
        this.rlSix = rlSix;
        this.rlYearly = rlYearly;
        this.startFreeTrail = startFreeTrail;
        this.tvLifeTime = tvLifeTime;
        this.tvLifeTimePrice = tvLifeTimePrice;
        this.tvLifeTimeTitle = tvLifeTimeTitle;
        this.tvOneMonth = tvOneMonth;
        this.tvOneMonthPrice = tvOneMonthPrice;
        this.tvRenew = tvRenew;
        this.tvSix = tvSix;
        this.tvSixPrice = tvSixPrice;
        this.tvYearly = tvYearly;
        this.tvYearlyPrice = tvYearlyPrice;
    }
}
