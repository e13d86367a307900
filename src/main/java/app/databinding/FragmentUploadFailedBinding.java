/*
 * Builds the binding for the upload failed screen directly from an inflated root. mapBindings
 * walks the view tree once and fills an array whose slots match sViewsWithIds, and the private
 * constructor pulls the two views out of that array. The dirty-flag methods keep the rebind
 * protocol working even though executeBindings has nothing to set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the upload failed screen: its native ad frame and the shimmer shown while the ad loads.
 * It has no bound expressions.
 */
public final class FragmentUploadFailedBinding extends ViewDataBinding {
    /**
     * Maps view ids to array slots for mapBindings. Slot 0 is reserved for the root, so entries
     * start at 1, and the array size passed below is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad, 1);
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
    }

    public final FrameLayout nativeAd;
    public final ShimmerFrameLayout shimmerViewContainer;
    /**
     * The bit 0x1 means everything needs binding. The constructor's invalidateAll overwrites the
     * starting -1, so afterwards the value is only ever 1 or 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentUploadFailedBinding(View root, DataBindingComponent bindingComponent) {
        // A size of 3 covers slots 0 to 2, and null means the layout has no included sub-layouts
        // to map.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentUploadFailedBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts require slot 1 to be a FrameLayout and slot 2 a ShimmerFrameLayout;
        // otherwise construction throws ClassCastException.
        this.nativeAd = (FrameLayout) bindings[1];
        this.shimmerViewContainer = (ShimmerFrameLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The line above clears the root's layout tag. Tagging root with R.id.dataBinding then
        // lets DataBindingUtil.getBinding(root) find this binding later.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind, so executeBindings runs once even though it only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, executing just clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
