/*
 * Wraps an inflated layout that holds a tab layout, a ViewPager2 and an ad area in a shimmer
 * container. The public constructor has mapBindings walk the view tree into a seven-slot array,
 * and the private one casts chosen slots into the parent's typed fields, tags the root with this
 * binding and schedules a rebind. The layout has no binding expressions, so dirtyFlags only
 * records whether a rebind is owed, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class BackupLocationBinding extends BackupLocationViewBinding {

    /**
     * Id-to-slot table read by mapBindings. Slots 0 and 1 have no entry because those views are
     * reached through their binding tags, which the private constructor then clears.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 1
     * before anything reads it.
     */
    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.tl_detail_backup, 2);
        viewIds.put(R.id.vp_backup_loc_viewpager, 3);
        viewIds.put(R.id.cl_native_ad, 4);
        viewIds.put(R.id.adView, 5);
        viewIds.put(R.id.shimmer_view_container, 6);
    }

    public BackupLocationBinding(View root, DataBindingComponent indingComponent) {
        // Seven slots are needed because the highest mapped index is 6.
        this(indingComponent, root, mapBindings(indingComponent, root, 7, null, viewIds));
    }

    private BackupLocationBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        super(indingComponent, root, (android.widget.FrameLayout) bindings[5], (com.facebook.shimmer.ShimmerFrameLayout) bindings[6], (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        final androidx.cardview.widget.CardView clNativeAd = (androidx.cardview.widget.CardView) bindings[4];

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so the next frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
