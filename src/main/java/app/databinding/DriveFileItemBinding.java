package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;

/**
 * Binds a file holder's name into tvFileName; iv_folder_icon is mapped at index 2 but is not
 * passed to the base class.
 */
public final class DriveFileItemBinding extends DriveFileItemBaseBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll() call overwrites it before any pass runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.iv_folder_icon, 2);
        viewIdMap.put(R.id.cb_item_backup, 3);
    }

    public DriveFileItemBinding(
        final View view,
        final DataBindingComponent component
    ) {
        // 4 is one more than the highest index in viewIdMap (3); slots 0 and 1 hold the root and
        // tvFileName, which have no entry.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private DriveFileItemBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        super(
            component,
            view,
            (CheckBox) bindings[3],
            (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvFileName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localVarDirtyFlags;
        // Snapshot and reset share one lock, so an invalidateAll() racing with this pass either lands in the
        // snapshot or stays set for the next pass.
        synchronized (this) {
            localVarDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        GoogleDriveFileHolder localVarFileHolder = fileHolder;
        // The 0x3 mask covers bit 1, which invalidateAll() sets, so the first pass writes the name; a null
        // fileHolder writes null.
        String fileHolderName = ((localVarDirtyFlags & 0x3L) == 0) ? null : ((localVarFileHolder == null) ? null : localVarFileHolder.getName());

        if ((localVarDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFileName, fileHolderName);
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
            // Leaves only bit 1 (0x2) pending in place of the initial -1.
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }
}
