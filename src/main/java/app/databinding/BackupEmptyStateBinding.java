/*
 * Binds the views of an empty-backup screen. Its binding passes carry no data, so they only clear
 * the dirty flag. The constructor maps 23 view slots, passes the typed views to the base class,
 * clears the root tags and marks itself dirty. The dirty flag only affects what hasPendingBindings
 * reports and whether a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;

public final class BackupEmptyStateBinding extends BackupEmptyStateBindingBase {

    /**
     * The id map fills slots 2 to 22. Slots 0 and 1 hold the root ConstraintLayout and a
     * LinearLayout, which are matched by tag.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * The constructor's invalidateAll sets this to 0x1, and the first executeBindings sets it to
     * 0.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.root, 2);
        sparseIntArray.put(R.id.no_back_up_empty_state, 3);
        sparseIntArray.put(R.id.no_back_up_tv, 4);
        sparseIntArray.put(R.id.card_btn_backup_now, 5);
        sparseIntArray.put(R.id.privacy_tv, 6);
        sparseIntArray.put(R.id.tv_top_title_warning, 7);
        sparseIntArray.put(R.id.sms_icon_layout, 8);
        sparseIntArray.put(R.id.call_icon_layout, 9);
        sparseIntArray.put(R.id.tv_sms_count, 10);
        sparseIntArray.put(R.id.tv_logs_count, 11);
        sparseIntArray.put(R.id.imageView_dot_Messages, 12);
        sparseIntArray.put(R.id.imageView_dot_callLogs, 13);
        sparseIntArray.put(R.id.btn_backup_now, 14);
        sparseIntArray.put(R.id.btn_backup_now_reward_ad, 15);
        sparseIntArray.put(R.id.textViewRestoreBackup, 16);
        sparseIntArray.put(R.id.iv_ad_close, 17);
        sparseIntArray.put(R.id.adCard, 18);
        sparseIntArray.put(R.id.cl_native_ad, 19);
        sparseIntArray.put(R.id.native_ad, 20);
        sparseIntArray.put(R.id.shimmer_view_container, 21);
        sparseIntArray.put(R.id.ll_ad, 22);
    }

    public BackupEmptyStateBinding(View view, DataBindingComponent component) {
        // The count of 23 must exceed the highest slot index, 22, or mapBindings has no room for
        // that view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 23, null, VIEW_INDICES));
    }

    private BackupEmptyStateBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, slot 14 is
        // btn_backup_now and slot 21 is the shimmer container.
        super(component, view, (Button) bindings[14], (ImageView) bindings[13], (ImageView) bindings[12],
                (ImageView) bindings[17], (FrameLayout) bindings[20], (TextView) bindings[6],
                (ShimmerFrameLayout) bindings[21], (TextView) bindings[16], (TextView) bindings[11],
                (TextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The binding is attached to the root view under R.id.dataBinding so it can be looked up
        // from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so a binding pass only marks the binding clean.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This becomes false only after a pass has run since the last invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this binding has no variables to track separately.
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }
}
