/*
 * Concrete binding for one local backup row. The public constructor runs mapBindings over the
 * row's view tree, and the private one casts each slot and passes it to BackupItemBinding in that
 * base's parameter order. The dirty-flag methods follow the rebind protocol, but executeBindings
 * has nothing to evaluate and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binds a row of the local backups list. It has no bound expressions.
 */
public final class LocalBackupListItemBinding extends BackupItemBinding {
    /**
     * Each id gets a slot from 1 to 11, and mapBindings puts the matching view at that index. An
     * id that is not found leaves its slot null, and the casts below pass that null on.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_layout, 1);
        sViewsWithIds.put(R.id.backup_name_text, 2);
        sViewsWithIds.put(R.id.backup_date_text, 3);
        sViewsWithIds.put(R.id.backup_size_text, 4);
        sViewsWithIds.put(R.id.arrow_icon, 5);
        sViewsWithIds.put(R.id.expandable_layout, 6);
        sViewsWithIds.put(R.id.restore_button, 7);
        sViewsWithIds.put(R.id.share_button, 8);
        sViewsWithIds.put(R.id.delete_button, 9);
        sViewsWithIds.put(R.id.copy_button, 10);
        sViewsWithIds.put(R.id.upload_button, 11);
    }

    /**
     * invalidateAll resets this to 1 during construction, so hasPendingBindings never sees the
     * starting -1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Builds the row from an already inflated root; bindingComponent goes both to mapBindings and
     * to the base.
     */
    public LocalBackupListItemBinding(View root, DataBindingComponent bindingComponent) {
        // 12 is the highest slot (11) plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LocalBackupListItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are reordered by id name: arrow_icon 5, backup_date_text 3, backup_name_text 2,
        // backup_size_text 4, copy_button 10, delete_button 9, expandable_layout 6, restore_button
        // 7, row_layout 1, share_button 8, upload_button 11. The casts require, for example, slot
        // 6 to be a LinearLayout and slot 1 a ConstraintLayout, or construction throws
        // ClassCastException.
        super(bindingComponent, root
          , (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]
          , (TextView) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[7]
          , (ConstraintLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[11]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root LinearLayout in slot 0 has just had its layout tag cleared. Tagging root with
        // R.id.dataBinding lets DataBindingUtil.getBinding(root) return this row's binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind, so executeBindings runs once after construction.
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
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a rebind does, and the
            // views keep whatever was set on them.
            mDirtyFlags = 0;
        }
    }
}
