/*
 * Holds the eight views of the backup detail screen as final fields, so screens use them without
 * lookups. The subclass fills them through the constructor by position, so the parameter order
 * must match the slot order the subclass reads from mapBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of the activity_backup_detail binding. The views come in the order the implementation passes them (by id).
 */
public abstract class ActivityBackupDetailBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final Button btnRestore;
    public final ImageView closeButton;
    public final TabLayout tabLayout;
    public final TextView tvCallLogsCount;
    public final TextView tvContactsCount;
    public final TextView tvMessagesCount;
    public final ViewPager2 viewPager;

    public ActivityBackupDetailBinding(Object bindingComponent, View root, ImageView backButton, Button btnRestore, ImageView closeButton, TabLayout tabLayout, TextView tvCallLogsCount, TextView tvContactsCount, TextView tvMessagesCount, ViewPager2 viewPager) {
        // The 0 tells ViewDataBinding that there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.btnRestore = btnRestore;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.tvCallLogsCount = tvCallLogsCount;
        this.tvContactsCount = tvContactsCount;
        this.tvMessagesCount = tvMessagesCount;
        this.viewPager = viewPager;
    }
}
