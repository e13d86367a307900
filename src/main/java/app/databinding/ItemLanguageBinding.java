/*
 * Concrete binding for one language row. It receives views that are already found, forwards them
 * unchanged to LanguageItemBinding, and implements the rebind methods with a single dirty flag
 * that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binds a language row. DataBinderMapperImpl finds the views and passes them in; there are no
 * bound expressions.
 */
public final class ItemLanguageBinding extends LanguageItemBinding {
  /**
   * Assigns slots 1 to 3 to the flag, name and check views. The constructor below never reads this
   * table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root is slot 0, found by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_flag, 1);
    sViewsWithIds.put(R.id.tv_language, 2);
    sViewsWithIds.put(R.id.iv_check, 3);
  }

  /**
   * Starts at 0, and the constructor never calls invalidateAll, so hasPendingBindings reports
   * false until invalidateAll sets it to 1.
   */
  public long mDirtyFlags;

  /**
   * Unlike the other concrete bindings here, this one neither tags the root with R.id.dataBinding
   * nor requests a first bind; it only hands the four views to the base.
   */
  public ItemLanguageBinding(Object bindingComponent, View root, ImageView checkIcon, ImageView flagIcon,
      ConstraintLayout rootLayout, TextView nameText) {
    super(bindingComponent, root, checkIcon, flagIcon, rootLayout, nameText);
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
    // There is nothing to bind, so clearing the flag is the whole rebind.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
