/*
 * Binds the confirmation dialog layout. Fourteen view IDs take slots 1 to 14 of a 15-slot array
 * filled by mapBindings, and slot 0 holds the root ConstraintLayout. Only the ad frame and the two
 * main buttons become fields in the base class. The dirty-flag methods follow the same cycle as
 * the other bindings: invalidateAll sets 0x1 and requests a rebind, and executeBindings clears it.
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

public final class ConfirmDialogBinding extends ConfirmDialogBindingBase {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Slot 0 is left out of the table because the constructor reads it positionally as the root
    // ConstraintLayout and clears its tag.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.dialog_image_icon, 1);
    viewIdToIndex.put(R.id.cardView, 2);
    viewIdToIndex.put(R.id.ad_view, 3);
    viewIdToIndex.put(R.id.clDeleteDialogContent, 4);
    viewIdToIndex.put(R.id.btn_no, 5);
    viewIdToIndex.put(R.id.btn_yes, 6);
    viewIdToIndex.put(R.id.tv_caution, 7);
    viewIdToIndex.put(R.id.dialog_title, 8);
    viewIdToIndex.put(R.id.dialog_description, 9);
    viewIdToIndex.put(R.id.clCopyDialogContent, 10);
    viewIdToIndex.put(R.id.copyDialog_btn_no, 11);
    viewIdToIndex.put(R.id.copyDialog_btn_yes, 12);
    viewIdToIndex.put(R.id.tvMessage, 13);
    viewIdToIndex.put(R.id.tv_desc, 14);
  }

  /**
   * Initial all-ones value; the constructor's invalidateAll overwrites it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public ConfirmDialogBinding(View root, DataBindingComponent bindingComponent) {
    // 15 slots: the root at 0 plus the 14 ID entries, the last being tv_desc at 14.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private ConfirmDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Only ad_view (3), btn_no (5) and btn_yes (6) reach the base class. The copy-dialog buttons,
    // texts and other mapped views fill slots but get no field here.
    super(bindingComponent, root
      , (FrameLayout) bindings[3], (Button) bindings[5], (Button) bindings[6]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
    // No view is written; the binding counts as up to date once this runs.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
