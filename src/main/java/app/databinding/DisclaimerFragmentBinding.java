/*
 * Holds the disclaimer screen's views: a start button, three ConstraintLayout items, a loading
 * background frame and a shimmer container. The protected constructor only stores them. Revealing
 * the items one after another is done by whoever holds the binding, not here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the disclaimer binding (fragment_disclaimer): the three items revealed in turn, the
 * start button and the native ad area.
 */
public abstract class DisclaimerFragmentBinding extends ViewDataBinding {
    public final Button btnStart;
    /**
     * Capitalised as it stands. It is the item listed beside secondItem and thirdItem.
     */
    public final ConstraintLayout BackUp;
    public final FrameLayout loadingAdsBg;
    public final ConstraintLayout secondItem;
    /**
     * A ShimmerFrameLayout despite its media view name.
     */
    public final ShimmerFrameLayout languageNativeAdmobMediaView;
    public final ConstraintLayout thirdItem;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected DisclaimerFragmentBinding(Object bindingComponent, View root, Button btnStart,
            ConstraintLayout BackUp, FrameLayout loadingAdsBg, ConstraintLayout secondItem,
            ShimmerFrameLayout languageNativeAdmobMediaView, ConstraintLayout thirdItem) {
        // Zero observable fields are declared here.
        super(bindingComponent, root, 0);
        this.btnStart = btnStart;
        this.BackUp = BackUp;
        this.loadingAdsBg = loadingAdsBg;
        this.secondItem = secondItem;
        this.languageNativeAdmobMediaView = languageNativeAdmobMediaView;
        this.thirdItem = thirdItem;
    }
}
