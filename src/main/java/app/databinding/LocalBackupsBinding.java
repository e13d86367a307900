/*
 * Binds the local backups list layout. The constructor walks the view tree into 9 slots, with the
 * root at 0 from its binding tag and the other eight from viewIdMap. It hands the RecyclerView,
 * the Button at slot 5, the TextView at slot 7 and the View at slot 6 to the base class. It then
 * tags the root with this binding and calls invalidateAll, which sets bit 0 under the instance
 * lock and requests a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * No expressions are bound here; executeBindings only clears the flags, so the views are reached through the
 * base class fields.
 */
public final class LocalBackupsBinding extends LocalBackupsBaseBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Holds the pending-change bits; the -1 lasts only until invalidateAll runs in the
     * constructor.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.constraintLayout2, 1);
        viewIdMap.put(R.id.imageView14, 2);
        viewIdMap.put(R.id.textView4, 3);
        viewIdMap.put(R.id.textView6, 4);
        viewIdMap.put(R.id.tvBrowse, 5);
        viewIdMap.put(R.id.view, 6);
        viewIdMap.put(R.id.tv_no_backup, 7);
        viewIdMap.put(R.id.rv_local_backups, 8);
    }

    public LocalBackupsBinding(
        final View view,
        final DataBindingComponent component
    ) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
    }

    private LocalBackupsBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // Slots 1 to 4 are located but not kept, so only slots 5 to 8 get fields.
        super(
            component,
            view,
            (RecyclerView) bindings[8],
            (Button) bindings[5],
            (TextView) bindings[7],
            (View) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to apply, clearing under the lock is the whole pass; hasPendingBindings then reports false
        // until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and invalidateAll write under, so it
            // sees their latest value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
