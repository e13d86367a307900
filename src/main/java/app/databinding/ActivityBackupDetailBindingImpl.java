/*
 * Maps the screen's view ids to numbered slots once, lets ViewDataBinding.mapBindings find the
 * views under the root in one pass, and hands them to the base constructor in slot order.
 * mDirtyFlags only tracks whether a rebind is pending: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binds the backup detail screen. It has no bound expressions, so rebinding only clears the flags.
 */
public final class ActivityBackupDetailBindingImpl extends ActivityBackupDetailBinding {
  /**
   * Slot 0 is left for the root, and ids 1 to 8 follow the base constructor's parameter order, so
   * a new view needs a new slot and a higher count than 9 in mapBindings.
   */
  public static final SparseIntArray viewIdToIndex;

  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.back_button, 1);
    viewIdToIndex.put(R.id.btn_restore, 2);
    viewIdToIndex.put(R.id.close_button, 3);
    viewIdToIndex.put(R.id.tab_layout, 4);
    viewIdToIndex.put(R.id.tv_call_logs_count, 5);
    viewIdToIndex.put(R.id.tv_contacts_count, 6);
    viewIdToIndex.put(R.id.tv_messages_count, 7);
    viewIdToIndex.put(R.id.view_pager, 8);
  }

  /**
   * Starts at -1, with all bits set, so a binding is pending even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public ActivityBackupDetailBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
  }

  private ActivityBackupDetailBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
      , (ImageView) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (TabLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ViewPager2) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets later binding lookups on that view return this
    // object instead of binding again.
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
        mDirtyFlags = 0;
    }
  }
}
