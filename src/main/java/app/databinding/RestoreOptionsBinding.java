/*
 * Binds the restore-options layout. Fifteen view IDs map to slots 1 to 15 of a 16-slot array that
 * mapBindings fills from the root, with the root ConstraintLayout at slot 0. The base class
 * receives just the two divider views and the native-ad frame. The other mapped rows, icons, texts
 * and checkboxes are located but not kept. As elsewhere, invalidateAll sets bit 0x1 and requests a
 * rebind, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

public final class RestoreOptionsBinding extends RestoreOptionsBindingBase {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Slot 0 is not keyed by ID; the constructor treats it as the root ConstraintLayout.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.top_layout, 1);
    viewIdToIndex.put(R.id.tv_loc_to_store, 2);
    viewIdToIndex.put(R.id.cl_messages, 3);
    viewIdToIndex.put(R.id.iv_call_local_phone, 4);
    viewIdToIndex.put(R.id.tv_messages, 5);
    viewIdToIndex.put(R.id.tv_unprotected_messages, 6);
    viewIdToIndex.put(R.id.cb_messages, 7);
    viewIdToIndex.put(R.id.div1, 8);
    viewIdToIndex.put(R.id.cl_logs, 9);
    viewIdToIndex.put(R.id.iv_logs, 10);
    viewIdToIndex.put(R.id.tv_logs, 11);
    viewIdToIndex.put(R.id.tv_unprotected_calls, 12);
    viewIdToIndex.put(R.id.cb_call_logs, 13);
    viewIdToIndex.put(R.id.div2, 14);
    viewIdToIndex.put(R.id.native_ad, 15);
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0x1.
   */
  public long mDirtyFlags = -1L;

  public RestoreOptionsBinding(View root, DataBindingComponent bindingComponent) {
    // 16 slots, since native_ad sits at 15, the highest index.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private RestoreOptionsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The dividers at 8 and 14 are passed as plain View and the ad container at 15 as FrameLayout.
    // A different layout type at native_ad would throw ClassCastException here.
    super(bindingComponent, root
      , (View) bindings[8], (View) bindings[14], (FrameLayout) bindings[15]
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
    // Schedules a rebind, which only clears the flags.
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
        mDirtyFlags = 0;
    }
  }
}
