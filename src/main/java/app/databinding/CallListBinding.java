/*
 * Binds the call-list layout by mapping eight view IDs to slots 1 to 8 of a 9-slot array that
 * mapBindings fills from the root. The private constructor passes the select-all checkbox,
 * empty-state layout, search field and call RecyclerView to the base class. It then untags the
 * root ConstraintLayout in slot 0 and starts the dirty-flag cycle, which executeBindings simply
 * resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

public final class CallListBinding extends CallListBindingBase {
  public static final SparseIntArray viewIdToIndex;

  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.search, 1);
    viewIdToIndex.put(R.id.linearLayout, 2);
    viewIdToIndex.put(R.id.editText_search_number, 3);
    viewIdToIndex.put(R.id.button_searchNumber, 4);
    viewIdToIndex.put(R.id.ll_select_all, 5);
    viewIdToIndex.put(R.id.cbSelectAll, 6);
    viewIdToIndex.put(R.id.rvCalls, 7);
    viewIdToIndex.put(R.id.clNoItem, 8);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1.
   */
  public long mDirtyFlags = -1L;

  public CallListBinding(View root, DataBindingComponent bindingComponent) {
    // Size 9 covers slots 0 through 8, since clNoItem sits at 8.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private CallListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The base parameters run checkbox (6), empty layout (8), search field (3), list (7). A wrong
    // type at any of these IDs fails here with ClassCastException.
    super(bindingComponent, root
      , (CheckBox) bindings[6], (ConstraintLayout) bindings[8], (EditText) bindings[3], (RecyclerView) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a rebind, whose executeBindings only zeroes the flags.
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
