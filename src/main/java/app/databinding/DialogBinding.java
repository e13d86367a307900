/*
 * Binds a dialog layout whose root ConstraintLayout holds an icon, a card, an OK button, a title
 * and a description. mapBindings fills six slots from the view tree. The private constructor hands
 * the button (slot 3) and the description (slot 5) to the parent and keeps the other views only as
 * locals. After the root is tagged, invalidateAll schedules a rebind, and because nothing is
 * bound, executeBindings only resets dirtyFlags to 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class DialogBinding extends DialogViewBinding {

    /**
     * Indexes start at 1 because slot 0 is the tagged root layout.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.dialog_image_icon, 1);
        viewIds.put(R.id.cardView, 2);
        viewIds.put(R.id.btn_ok, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.tv_desc, 5);
    }

    public DialogBinding(View root, DataBindingComponent indingComponent) {
        // An array of size 6 covers indexes 0 through 5.
        this(indingComponent, root, mapBindings(indingComponent, root, 6, null, viewIds));
    }

    private DialogBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        super(indingComponent, root, (android.widget.Button) bindings[3], (android.widget.TextView) bindings[5]);
        final androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) bindings[2];
        final android.widget.ImageView dialogImageIcon = (android.widget.ImageView) bindings[1];
        final android.widget.TextView tvTitle = (android.widget.TextView) bindings[4];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is still owed.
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
