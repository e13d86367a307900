/*
 * Binds the language-selection layout. View IDs fill slots 2 to 6 of a 7-slot array. Slot 0 is the
 * root ConstraintLayout and slot 1 the shimmer container, both read by position. The private
 * constructor hands the done button, native-ad frame, back icon, language list and shimmer to the
 * base class, then clears the tags on the root and the shimmer. It finishes with the shared
 * dirty-flag cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;

public final class LanguageListBinding extends FragmentSelectLanguageBinding {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Numbering starts at 2 because slots 0 and 1 are taken by the root and the shimmer container,
    // which have no ID entry here.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.toolbar, 2);
    viewIdToIndex.put(R.id.ivBack, 3);
    viewIdToIndex.put(R.id.btnDone, 4);
    viewIdToIndex.put(R.id.rvLanguageList, 5);
    viewIdToIndex.put(R.id.flNative, 6);
  }

  /**
   * All bits set until invalidateAll in the constructor sets 0x1.
   */
  public long mDirtyFlags = -1L;

  public LanguageListBinding(View root, DataBindingComponent bindingComponent) {
    // 7 slots, 0 through 6, where flNative at 6 is the highest.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private LanguageListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Argument order must match the base constructor's parameters: done button (4), native frame
    // (6), back icon (3), list (5), shimmer (1).
    super(bindingComponent, root
      , (Button) bindings[4], (FrameLayout) bindings[6], (ImageView) bindings[3], (RecyclerView) bindings[5], (ShimmerFrameLayout) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // shimmerViewContainer is set by the base constructor from slot 1, so this line must stay after
    // super.
    shimmerViewContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a rebind; executeBindings then only resets the flags.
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
