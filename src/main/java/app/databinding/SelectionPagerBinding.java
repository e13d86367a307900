/*
 * Holds a binding for the selection pager layout whose views are supplied by the caller instead of
 * being mapped from the root. A static table ties six view IDs to slots 1 to 6. The dirty flag
 * starts at zero, so a rebind is pending only after invalidateAll sets bit 0x2. executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.custom_views.CustomViewPager;
import com.calverel.smsrecovery.views.custom_views.pager_indicator.CircleIndicator;

public final class SelectionPagerBinding extends SelectionFragmentBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // These slots line up with the constructor's views: the pager at 1, the bottom bar at 2, then
    // the previous, current-page, indicator and next controls.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectionViewPager, 1);
    sViewsWithIds.put(R.id.botttomBar, 2);
    sViewsWithIds.put(R.id.tv_prev, 3);
    sViewsWithIds.put(R.id.tv_current_page, 4);
    sViewsWithIds.put(R.id.vp_indicator, 5);
    sViewsWithIds.put(R.id.tv_next, 6);
  }

  /**
   * Starts at 0, unlike the other bindings, so hasPendingBindings is false until invalidateAll is
   * called; nothing in this class calls it.
   */
  public long mDirtyFlags;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2 rather than 0x1; any nonzero value counts as pending.
        mDirtyFlags = 0x2L;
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

  /**
   * Takes the views ready-made and the binding component as a plain Object. It does not tag the
   * root or start a rebind, so the caller decides when invalidateAll runs.
   */
  public SelectionPagerBinding(Object bindingComponent, View root, ConstraintLayout bottomBar, CustomViewPager selectionViewPager,
      TextView tvCurrentPage, TextView tvNext, TextView tvPrev, CircleIndicator vpIndicator) {
    super(bindingComponent, root, bottomBar, selectionViewPager, tvCurrentPage, tvNext, tvPrev, vpIndicator);
  }
}
