/*
 * Binds the restore-summary layout, the largest table here. mapBindings fills a 42-slot array in
 * which slots 0 to 2 are the root ConstraintLayout and two LinearLayouts read by position, and
 * slots 3 to 41 come from view IDs. The private constructor passes eighteen of those views to the
 * base class: the finish text, three checkboxes, two dividers, the back icon, two panels and the
 * reward-ad row, two native-ad frames, a shimmer, and five texts. It then untags the three
 * positional views and registers itself on the root. The dirty-flag methods follow the
 * invalidate-then-clear cycle without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;

public final class RestoreSummaryBinding extends RestoreSummaryBindingBase {
  public static final SparseIntArray viewIdToIndex;

  static {
    // Numbering starts at 3 because slots 0, 1 and 2 hold the root and two LinearLayouts, which
    // the constructor reads by position.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.topview, 3);
    viewIdToIndex.put(R.id.iv_back, 4);
    viewIdToIndex.put(R.id.tv_title, 5);
    viewIdToIndex.put(R.id.main_layout, 6);
    viewIdToIndex.put(R.id.top_layout, 7);
    viewIdToIndex.put(R.id.tv_loc_to_store, 8);
    viewIdToIndex.put(R.id.tv_date, 9);
    viewIdToIndex.put(R.id.cl_messages, 10);
    viewIdToIndex.put(R.id.iv_call_local_phone, 11);
    viewIdToIndex.put(R.id.tv_messages, 12);
    viewIdToIndex.put(R.id.tv_unprotected_messages, 13);
    viewIdToIndex.put(R.id.cb_messages, 14);
    viewIdToIndex.put(R.id.div1, 15);
    viewIdToIndex.put(R.id.cl_logs, 16);
    viewIdToIndex.put(R.id.iv_logs, 17);
    viewIdToIndex.put(R.id.tv_logs, 18);
    viewIdToIndex.put(R.id.tv_unprotected_calls, 19);
    viewIdToIndex.put(R.id.cb_call_logs, 20);
    viewIdToIndex.put(R.id.cl_contacts, 21);
    viewIdToIndex.put(R.id.iv_contacts, 22);
    viewIdToIndex.put(R.id.tv_contacts, 23);
    viewIdToIndex.put(R.id.tv_unprotected_contacts, 24);
    viewIdToIndex.put(R.id.cb_contacts, 25);
    viewIdToIndex.put(R.id.div2, 26);
    viewIdToIndex.put(R.id.ll_buttons, 27);
    viewIdToIndex.put(R.id.tv_restore, 28);
    viewIdToIndex.put(R.id.llRestoreRewardAd, 29);
    viewIdToIndex.put(R.id.btn_view_screenshots_reward_ad, 30);
    viewIdToIndex.put(R.id.ll_ad, 31);
    viewIdToIndex.put(R.id.layout_final, 32);
    viewIdToIndex.put(R.id.animationViewFinal, 33);
    viewIdToIndex.put(R.id.tv_done, 34);
    viewIdToIndex.put(R.id.btn_finish, 35);
    // The second native-ad group (36 to 38) mirrors the first (39 to 41). Only native_ad2 from the
    // second group is passed to the base class, while both native_ad and shimmer_view_container
    // are passed from the first.
    viewIdToIndex.put(R.id.cl_native_ad_2, 36);
    viewIdToIndex.put(R.id.native_ad2, 37);
    viewIdToIndex.put(R.id.shimmer_view_container_2, 38);
    viewIdToIndex.put(R.id.cl_native_ad, 39);
    viewIdToIndex.put(R.id.native_ad, 40);
    viewIdToIndex.put(R.id.shimmer_view_container, 41);
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0x1.
   */
  public long mDirtyFlags = -1L;

  public RestoreSummaryBinding(View root, DataBindingComponent bindingComponent) {
    // 42 slots, because shimmer_view_container at 41 is the highest index.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, viewIdToIndex));
  }

  // Receives the views found by mapBindings so they can be handed to the base constructor.
  private RestoreSummaryBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Argument order must match the base constructor exactly. For example, the first argument is
    // slot 35 (btn_finish) cast to TextView and the fourth is slot 14 (cb_messages) as
    // AppCompatCheckBox. Swapping two same-typed arguments would compile but wire the wrong views.
    super(bindingComponent, root
      , (TextView) bindings[35], (AppCompatCheckBox) bindings[20], (AppCompatCheckBox) bindings[25], (AppCompatCheckBox) bindings[14], (View) bindings[15], (View) bindings[26], (ImageView) bindings[4], (ConstraintLayout) bindings[32], (LinearLayout) bindings[29], (ConstraintLayout) bindings[6], (FrameLayout) bindings[40], (FrameLayout) bindings[37], (ShimmerFrameLayout) bindings[41], (TextView) bindings[9], (TextView) bindings[28], (TextView) bindings[19], (TextView) bindings[24], (TextView) bindings[13]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    // Lets the data binding library find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules a rebind once construction is finished.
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
        // The only work in a rebind; hasPendingBindings then stays false until invalidateAll runs
        // again.
        mDirtyFlags = 0;
    }
  }
}
