/*
 * Base type for the restore activity. A subclass passes eighteen views: three AppCompatCheckBox
 * choices for call logs, contacts and messages, three tvUnprotected texts, two native ad frames
 * with a shimmer layout, date, restore and finish texts, a back icon, two dividers, and the main,
 * final and reward-ad layouts. The public constructor stores each of these in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the activity_restore binding. The views come in the order the implementation passes them (by id).
 */
public abstract class RestoreSummaryBindingBase extends ViewDataBinding {
    /**
     * btnFinish is a TextView, so Button-only calls do not apply to it.
     */
    public final TextView btnFinish;
    /**
     * The three check boxes and the three tvUnprotected texts are separate fields; nothing in this
     * class ties a box to its text or reads the checked state.
     */
    public final AppCompatCheckBox cbCallLogs;
    public final AppCompatCheckBox cbContacts;
    public final AppCompatCheckBox cbMessages;
    public final View div1;
    public final View div2;
    public final ImageView ivBack;
    /**
     * layoutFinal and mainLayout are both ConstraintLayouts; this class keeps both but never
     * chooses which one is visible.
     */
    public final ConstraintLayout layoutFinal;
    public final LinearLayout llRestoreRewardAd;
    public final ConstraintLayout mainLayout;
    public final FrameLayout nativeAd;
    public final FrameLayout nativeAd2;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView tvDate;
    public final TextView tvRestore;
    public final TextView tvUnprotectedCalls;
    public final TextView tvUnprotectedContacts;
    public final TextView tvUnprotectedMessages;

    public RestoreSummaryBindingBase(Object bindingComponent, View root, TextView btnFinish, AppCompatCheckBox cbCallLogs, AppCompatCheckBox cbContacts, AppCompatCheckBox cbMessages, View div1, View div2, ImageView ivBack, ConstraintLayout layoutFinal, LinearLayout llRestoreRewardAd, ConstraintLayout mainLayout, FrameLayout nativeAd, FrameLayout nativeAd2, ShimmerFrameLayout shimmerViewContainer, TextView tvDate, TextView tvRestore, TextView tvUnprotectedCalls, TextView tvUnprotectedContacts, TextView tvUnprotectedMessages) {
        // The 0 means no observable fields, so every text and check state is set by code outside
        // this base.
        super(bindingComponent, root, 0);
        this.btnFinish = btnFinish;
        this.cbCallLogs = cbCallLogs;
        this.cbContacts = cbContacts;
        this.cbMessages = cbMessages;
        this.div1 = div1;
        this.div2 = div2;
        this.ivBack = ivBack;
        this.layoutFinal = layoutFinal;
        this.llRestoreRewardAd = llRestoreRewardAd;
        this.mainLayout = mainLayout;
        this.nativeAd = nativeAd;
        this.nativeAd2 = nativeAd2;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tvDate = tvDate;
        this.tvRestore = tvRestore;
        this.tvUnprotectedCalls = tvUnprotectedCalls;
        this.tvUnprotectedContacts = tvUnprotectedContacts;
        this.tvUnprotectedMessages = tvUnprotectedMessages;
    }
}
