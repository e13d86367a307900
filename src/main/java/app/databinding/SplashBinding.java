/*
 * Binds the splash screen layout. Three view IDs take slots 1 to 3 of a 4-slot array filled by
 * mapBindings, and the root ConstraintLayout sits at slot 0. Only the logo in slot 1 is handed to
 * the base class, cast as an ImageView. The rest follows the shared pattern: tag the root, then
 * run the invalidate-then-clear dirty-flag cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

public final class SplashBinding extends LaunchBinding {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Slot 0 is missing because the constructor reads it as the root ConstraintLayout.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.ll_splash_logo, 1);
    viewIdToIndex.put(R.id.pbProcessing, 2);
    viewIdToIndex.put(R.id.tvLoading, 3);
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0x1.
   */
  public long mDirtyFlags = -1L;

  public SplashBinding(View root, DataBindingComponent bindingComponent) {
    // 4 slots, 0 through 3, the highest being tvLoading at 3.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private SplashBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // ll_splash_logo is cast to ImageView, so the layout must declare that ID as an ImageView or
    // construction throws ClassCastException.
    super(bindingComponent, root
      , (ImageView) bindings[1]);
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
    synchronized(this) {
        // Only resets the flags; the progress bar and loading text are never written here.
        mDirtyFlags = 0;
    }
  }
}
