/*
 * Binds the delete and copy confirmation dialog layout to its typed view fields, with no
 * expressions to evaluate. The constructor maps 14 slots in one walk of the view tree and passes
 * seven of them to the base class. It then tags the root with this binding and calls
 * invalidateAll, which sets one dirty bit and schedules a pass. executeBindings only clears that
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

public final class DeleteDialogBinding extends BackupDeleteDialogBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.dialog_image_icon, 1);
        viewIdMap.put(R.id.ad_view, 2);
        viewIdMap.put(R.id.clDeleteDialogContent, 3);
        viewIdMap.put(R.id.btn_no, 4);
        viewIdMap.put(R.id.btn_yes, 5);
        viewIdMap.put(R.id.tv_caution, 6);
        viewIdMap.put(R.id.dialog_title, 7);
        viewIdMap.put(R.id.dialog_description, 8);
        viewIdMap.put(R.id.clCopyDialogContent, 9);
        viewIdMap.put(R.id.copyDialog_btn_no, 10);
        viewIdMap.put(R.id.copyDialog_btn_yes, 11);
        viewIdMap.put(R.id.tvMessage, 12);
        viewIdMap.put(R.id.tv_desc, 13);
    }

    public DeleteDialogBinding(
        final View view,
        final DataBindingComponent component
    ) {
        // The 14 slots cover index 0, the tagged root, and indices 1 to 13 from viewIdMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 14, null, viewIdMap));
    }

    private DeleteDialogBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // Slots 1, 6, 7, 8, 12 and 13 are located but not handed to the base class, so those views
        // get no field here.
        super(
            component,
            view,
            (FrameLayout) bindings[2],
            (Button) bindings[4],
            (Button) bindings[5],
            (ConstraintLayout) bindings[9],
            (ConstraintLayout) bindings[3],
            (Button) bindings[10],
            (Button) bindings[11]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
