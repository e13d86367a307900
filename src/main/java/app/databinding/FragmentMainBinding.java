/*
 * Concrete binding for the home screen. It nests two included layouts, a backup status view and an
 * empty state view, next to a service warning LinearLayout with two start buttons. The static
 * tables tell mapBindings where the includes and the id views go. The constructor stores the child
 * bindings and registers them with setContainedBinding. invalidateAll, hasPendingBindings and
 * executeBindings each forward to both children, so the children's passes run inside this one's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binds the home screen: the included backup status (content_backup) and empty state
 * (content_no_back_up) layouts, and the live backup service warning with its start buttons.
 */
public final class FragmentMainBinding extends ViewDataBinding {
    /**
     * The included layouts sit directly in the root (slot 0); their bindings take slots 1 and 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Maps the three non-included views to slots 3 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 1 is cast to this type, so content_backup's binding has to extend
     * BackupCompleteBindingBase.
     */
    public final BackupCompleteBindingBase layoutBackupComplete;
    public final BackupEmptyStateBindingBase layoutBackupEmpty;
    public final Button btnStartService;
    public final Button btnStartServiceAlt;
    public final LinearLayout serviceWarning;
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        // Row 0 of each IncludedLayouts array belongs to the view in slot 0, the root. The arrays
        // are read by position, so entry i across layouts, indexes and layoutIds describes one
        // include: content_backup goes to slot 1 and content_no_back_up to slot 2.
        sIncludes.layouts[0] = new String[] {"content_backup", "content_no_back_up"};
        sIncludes.indexes[0] = new int[] {1, 2};
        sIncludes.layoutIds[0] = new int[] {R.layout.content_backup, R.layout.content_no_back_up};
        // These numbers continue after the include slots and have to stay below the 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.btn_start_service, 3);
        sViewsWithIds.put(R.id.btn_start_service_alt, 4);
        sViewsWithIds.put(R.id.service_warning, 5);
    }

    public FragmentMainBinding(View root, DataBindingComponent bindingComponent) {
        // 6 is the highest slot (5) plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMainBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index here must match the tables above, or the cast fails or the field is null.
        this.layoutBackupComplete = (BackupCompleteBindingBase) bindings[1];
        this.layoutBackupEmpty = (BackupEmptyStateBindingBase) bindings[2];
        this.btnStartService = (Button) bindings[3];
        this.btnStartServiceAlt = (Button) bindings[4];
        this.serviceWarning = (LinearLayout) bindings[5];
        // Links each child to this binding as its container, so the children are treated as part
        // of this binding rather than as standalone bindings.
        setContainedBinding(this.layoutBackupComplete);
        setContainedBinding(this.layoutBackupEmpty);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included bindings keep their own flags.
        layoutBackupComplete.invalidateAll();
        // Both children are marked dirty before the single rebind request below, so one scheduled
        // pass covers all three.
        layoutBackupEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole screen pending even when this binding's own
        // flag is clear.
        return layoutBackupComplete.hasPendingBindings() || layoutBackupEmpty.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, then each child runs its own pass against its
        // own flags.
        executeBindingsOn(layoutBackupComplete);
        executeBindingsOn(layoutBackupEmpty);
    }
}
