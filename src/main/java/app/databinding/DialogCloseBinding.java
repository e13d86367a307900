/*
 * Has the same shape as the plain dialog binding, plus a close image at slot 6. Seven slots are
 * mapped. The parent receives the OK button (slot 3) and the close image (slot 6), while the icon,
 * card and both texts stay as locals. Construction ends by tagging the root and calling
 * invalidateAll, and executeBindings only clears the dirty flag because the layout has no
 * expressions.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class DialogCloseBinding extends DialogCloseViewBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.dialog_image_icon, 1);
        viewIds.put(R.id.cardView, 2);
        viewIds.put(R.id.btn_ok, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.tv_desc, 5);
        // The extra close view raises the top index to 6, so the array passed to mapBindings must
        // hold 7 entries.
        viewIds.put(R.id.imgClose, 6);
    }

    public DialogCloseBinding(View root, DataBindingComponent indingComponent) {
        this(indingComponent, root, mapBindings(indingComponent, root, 7, null, viewIds));
    }

    private DialogCloseBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        super(indingComponent, root, (android.widget.Button) bindings[3], (android.widget.ImageView) bindings[6]);
        final androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) bindings[2];
        final android.widget.ImageView dialogImageIcon = (android.widget.ImageView) bindings[1];
        final android.widget.TextView tvDesc = (android.widget.TextView) bindings[5];
        final android.widget.TextView tvTitle = (android.widget.TextView) bindings[4];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library look this binding up from the root view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 under the lock so hasPendingBindings reports true until
            // executeBindings clears it. requestRebind is called after the lock is released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
