/*
 * Binds the backup file picker layout. The constructor maps 6 slots, the root at 0 by tag and five
 * IDs at 1 to 5, and gives the list and three text views to the base class. It tags the root with
 * this binding; then invalidateAll sets bit 0 under the instance lock and requests a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * No expressions are bound here; executeBindings() just clears the flags.
 */
public final class SelectBackupFileBinding extends SelectBackupFileBaseBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv_select_backup_file, 1);
        viewIdMap.put(R.id.rv_backup_files, 2);
        viewIdMap.put(R.id.tv_empty_state, 3);
        viewIdMap.put(R.id.tv_cancel, 4);
        viewIdMap.put(R.id.tv_select, 5);
    }

    public SelectBackupFileBinding(
        final View view,
        final DataBindingComponent component
    ) {
        // 6 slots fit indices 0 to 5. Slot 1, tv_select_backup_file, is located but not passed to
        // the base class.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
    }

    private SelectBackupFileBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        super(
            component,
            view,
            (RecyclerView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from its root view.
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
            // Shares the lock with both writers, so it reads the latest value either of them
            // stored.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with one pending bit, so hasPendingBindings() is true until executeBindings() runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
