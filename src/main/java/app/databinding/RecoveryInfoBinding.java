/*
 * Binds the recovery info layout to typed view fields, with no expressions evaluated. The
 * constructor walks the tree once into 20 slots: the root ConstraintLayout and the inner
 * LinearLayout are found by binding tags at 0 and 1, and the eighteen IDs in viewIdMap fill slots
 * 2 to 19. It passes six views to the base class and tags the root with this binding. It then
 * calls invalidateAll to set a pending bit and request a pass, which executeBindings spends only
 * on clearing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecoveryInfoBinding extends DisclaimerFragmentBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.cl_content, 3);
        viewIdMap.put(R.id.first_item, 4);
        viewIdMap.put(R.id.count1, 5);
        viewIdMap.put(R.id.heading_1, 6);
        viewIdMap.put(R.id.desc_1, 7);
        viewIdMap.put(R.id.second_item, 8);
        viewIdMap.put(R.id.count2, 9);
        viewIdMap.put(R.id.heading_2, 10);
        viewIdMap.put(R.id.desc_2, 11);
        viewIdMap.put(R.id.third_item, 12);
        viewIdMap.put(R.id.count3, 13);
        viewIdMap.put(R.id.heading_3, 14);
        viewIdMap.put(R.id.desc_3, 15);
        viewIdMap.put(R.id.btn_disclaimer, 16);
        viewIdMap.put(R.id.cl_native_ad, 17);
        viewIdMap.put(R.id.native_ad, 18);
        viewIdMap.put(R.id.shimmer_view_container, 19);
    }

    public RecoveryInfoBinding(
        final View view,
        final DataBindingComponent component
    ) {
        // 20 slots, because the largest mapped index is 19, for shimmer_view_container.
        this(view, component, ViewDataBinding.mapBindings(component, view, 20, null, viewIdMap));
    }

    private RecoveryInfoBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // Of the three item containers, slots 4, 8 and 12 are kept. Their count, heading and
        // description children at 5 to 7, 9 to 11 and 13 to 15 are found but not stored.
        super(
            component,
            view,
            (Button) bindings[16],
            (ConstraintLayout) bindings[4],
            (FrameLayout) bindings[18],
            (ConstraintLayout) bindings[8],
            (ShimmerFrameLayout) bindings[19],
            (ConstraintLayout) bindings[12]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with one pending bit; executeBindings only clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
