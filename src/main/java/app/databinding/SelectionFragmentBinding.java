/*
 * Base type for the backup wizard, which is also reached as
 * FragmentSettingsBinding.selectionBinding when the wizard layout is included. The subclass passes
 * six views, and the protected constructor stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calverel.smsrecovery.views.custom_views.CustomViewPager;
import com.calverel.smsrecovery.views.custom_views.pager_indicator.CircleIndicator;

/**
 * Base of the backup wizard binding (fragment_selection): the pager, its page indicator and
 * the bottom bar's previous, counter and next texts.
 */
public abstract class SelectionFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * viewPager is the app's CustomViewPager and pageIndicator a CircleIndicator; this class does
     * not attach one to the other.
     */
    public final CustomViewPager viewPager;
    public final TextView pageCounter;
    /**
     * nextButton and previousButton are TextViews, not Buttons.
     */
    public final TextView nextButton;
    public final TextView previousButton;
    public final CircleIndicator pageIndicator;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected SelectionFragmentBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
            CustomViewPager viewPager, TextView pageCounter, TextView nextButton, TextView previousButton,
            CircleIndicator pageIndicator) {
        // The 0 means no observable fields, so pageCounter's text is not derived from the pager
        // here.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.pageCounter = pageCounter;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.pageIndicator = pageIndicator;
    }
}
