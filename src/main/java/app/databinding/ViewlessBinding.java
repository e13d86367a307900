/*
 * Keeps data binding's bookkeeping for a layout with no bound expressions. The constructor tags
 * the root and asks for a first bind. The dirty flag then only records whether that empty bind has
 * run: it starts at -1 (every bit set), invalidateAll sets it to 1, and executeBindings clears it
 * to 0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Binding of a layout whose views the code reaches by id or not at all: it maps only the root and
 * has nothing to bind.
 */
public abstract class ViewlessBinding extends ViewDataBinding {
  public long mDirtyFlags = -1L;

  protected ViewlessBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  /**
   * Slot 0 of the one-slot mapBindings array is the root, so the root must be a ConstraintLayout
   * or the cast throws ClassCastException. Tagging the root with R.id.dataBinding lets data
   * binding find this binding from the view.
   */
  private ViewlessBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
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
        mDirtyFlags = 0;
    }
  }
}
