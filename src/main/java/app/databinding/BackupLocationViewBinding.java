/*
 * Holds the my backups screen's views: a TabLayout, a ViewPager2, and an ad container with a
 * shimmer layout. The constructor only stores the views. Pairing the tabs with the pager's pages
 * is left to whoever uses the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of the my backups binding (fragment_my_backups): tabs, pager and the ad area.
 */
public abstract class BackupLocationViewBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected BackupLocationViewBinding(Object bindingComponent, View root, FrameLayout adContainer,
            ShimmerFrameLayout shimmerLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        // Zero observable fields, so nothing here observes data.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
