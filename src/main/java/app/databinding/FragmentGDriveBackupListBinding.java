/*
 * Concrete binding for the Google Drive backups list. The static table maps six view ids to slots
 * 1 to 6. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into an
 * array of that many slots plus the root. The private constructor casts each slot to the base's
 * parameter types, tags the root with this binding and marks everything dirty. Since the layout
 * has no bound expressions, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binds the Google Drive backups screen. It has no bound expressions.
 */
public final class FragmentGDriveBackupListBinding extends BackupListBinding {
    /**
     * A slot is a position in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_state, 3);
        sViewsWithIds.put(R.id.empty_message_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
    }

    /**
     * Every constructor path calls invalidateAll, which replaces this with 0x1. Any nonzero value
     * means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentGDriveBackupListBinding(View root, DataBindingComponent bindingComponent) {
        // 7 is the highest slot (6) plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentGDriveBackupListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Cast order follows the base's alphabetical parameters, not the slot numbers:
        // action_button is slot 5 and comes first. A mismatched index throws ClassCastException
        // during inflation.
        super(bindingComponent, root
          , (Button) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[3]
          , (LinearLayout) bindings[1], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets a later DataBindingUtil.getBinding or bind on the root return this instance instead
        // of creating another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it now. The pass will find the flag set above.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to write.
            mDirtyFlags = 0;
        }
    }
}
