/*
 * Binds the backup-progress screen's layout to a binding object. A static table gives each view ID
 * a slot. The public constructor has ViewDataBinding.mapBindings fill a 20-slot array from the
 * inflated root, and the private one casts chosen slots into the base class's view fields. A
 * dirty-flag word drives the rebind cycle, but executeBindings only clears it and writes nothing
 * to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;

public final class BackupProgressBinding extends ActivityQuickBackupBinding {
  /**
   * Slots 2 to 19 are keyed by view ID; slots 0 and 1 are not in the table, and the constructor
   * reads them as the root ConstraintLayout and a LinearLayout.
   */
  public static final SparseIntArray viewIdToIndex;

  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.topview, 2);
    viewIdToIndex.put(R.id.iv_back, 3);
    viewIdToIndex.put(R.id.tv_title, 4);
    viewIdToIndex.put(R.id.textView2, 5);
    viewIdToIndex.put(R.id.layout_backup, 6);
    viewIdToIndex.put(R.id.animationView, 7);
    viewIdToIndex.put(R.id.tv_sms_count, 8);
    viewIdToIndex.put(R.id.tv_call_count, 9);
    viewIdToIndex.put(R.id.tv_creating_backup, 10);
    viewIdToIndex.put(R.id.tv_desc_backup, 11);
    viewIdToIndex.put(R.id.layout_final, 12);
    viewIdToIndex.put(R.id.animationViewFinal, 13);
    viewIdToIndex.put(R.id.tv_done, 14);
    viewIdToIndex.put(R.id.ll_ad, 15);
    viewIdToIndex.put(R.id.cl_native_ad, 16);
    viewIdToIndex.put(R.id.ad_Frame, 17);
    viewIdToIndex.put(R.id.shimmer_view_container, 18);
    viewIdToIndex.put(R.id.btn_finish, 19);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public BackupProgressBinding(View root, DataBindingComponent bindingComponent) {
    // 20 is the array length: the highest slot in the table is 19 (btn_finish), so any smaller
    // size would leave that view out of range.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private BackupProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Each cast throws ClassCastException if the layout declares a different view type under that
    // ID, so the layout and these casts must change together.
    super(bindingComponent, root
      , (FrameLayout) bindings[17], (TextView) bindings[19], (ImageView) bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[12], (ShimmerFrameLayout) bindings[18], (TextView) bindings[9], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Registers this binding on the root view so the data binding library can find it from the
    // view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending; 0x1 is the only bit this class sets.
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
        // Clearing the flags is the whole rebind here, after which hasPendingBindings returns
        // false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
