/*
 * Binds the loading dialog layout. mapBindings fills a 6-slot array: the root at 0 and five
 * ID-mapped views at 1 to 5. None of the mapped views become fields, because the base class
 * receives only the root. The constructor uses the array just to untag the root and then starts
 * the usual invalidate–rebind cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

public final class LoadingDialogBinding extends LoadingDialogBindingBase {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Slot 0 is absent; the constructor reads it as the root ConstraintLayout.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.dialog_image_icon, 1);
    viewIdToIndex.put(R.id.cardView, 2);
    viewIdToIndex.put(R.id.tvTitle, 3);
    viewIdToIndex.put(R.id.progressBar1, 4);
    viewIdToIndex.put(R.id.tv_desc, 5);
  }

  /**
   * Initial all-ones value, reduced to 0x1 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public LoadingDialogBinding(View root, DataBindingComponent bindingComponent) {
    // 6 slots: the root plus five ID entries, tv_desc being the highest at 5.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so the root view can be untagged after the base constructor.
  private LoadingDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root);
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
    // Only resets the flags; the dialog's views are never written by this binding.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
