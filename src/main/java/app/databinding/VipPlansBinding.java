/*
 * Maps a VIP plans layout into 21 slots. The layout holds header images, labels, three plan rows
 * with texts and check marks, and buy and close controls. The parent receives the buy button, the
 * close image, three check marks and three row layouts, and the other views are kept only as
 * constructor locals. Construction clears the root's tag, registers the binding on the root and
 * calls invalidateAll. Because there are no expressions, executeBindings just resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class VipPlansBinding extends VipPlansViewBinding {

    /**
     * Holds indexes 1 to 20, with slot 0 left for the root. The ids next to each row do not pair
     * by name, for example rlOneMonths (5) sits beside tvLifetime (6). Edit by index, not by name.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.imgHeader, 1);
        viewIds.put(R.id.imageView4, 2);
        viewIds.put(R.id.tv_become_vip_label, 3);
        viewIds.put(R.id.tv_access_label, 4);
        viewIds.put(R.id.rlOneMonths, 5);
        viewIds.put(R.id.tvLifetime, 6);
        viewIds.put(R.id.textView11, 7);
        viewIds.put(R.id.ivYearlyChecked, 8);
        viewIds.put(R.id.imageView5, 9);
        viewIds.put(R.id.rlSix, 10);
        viewIds.put(R.id.tvSix, 11);
        viewIds.put(R.id.textView11b, 12);
        viewIds.put(R.id.ivSixChecked, 13);
        viewIds.put(R.id.rlYearly, 14);
        viewIds.put(R.id.tvOneMonth, 15);
        viewIds.put(R.id.textView11c, 16);
        viewIds.put(R.id.ivOneChecked, 17);
        viewIds.put(R.id.bottomBtnLayout, 18);
        viewIds.put(R.id.btnBuyNow, 19);
        viewIds.put(R.id.btnClose, 20);
    }

    public VipPlansBinding(View root, DataBindingComponent indingComponent) {
        // 21 slots cover the highest index, 20.
        this(indingComponent, root, mapBindings(indingComponent, root, 21, null, viewIds));
    }

    private VipPlansBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        // The parent receives, in order: buy (19), close (20), then the check marks ivOneChecked
        // (17), ivSixChecked (13) and ivYearlyChecked (8), then the rows rlOneMonths (5), rlSix
        // (10) and rlYearly (14). Same-typed arguments swapped here would compile but bind the
        // wrong views.
        super(indingComponent, root, (android.widget.Button) bindings[19], (android.widget.ImageView) bindings[20], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[8], (android.widget.RelativeLayout) bindings[5], (android.widget.RelativeLayout) bindings[10], (android.widget.RelativeLayout) bindings[14]);
        final android.widget.LinearLayout bottomBtnLayout = (android.widget.LinearLayout) bindings[18];
        final android.widget.ImageView imageView4 = (android.widget.ImageView) bindings[2];
        final android.widget.ImageView imageView5 = (android.widget.ImageView) bindings[9];
        final android.widget.ImageView imgHeader = (android.widget.ImageView) bindings[1];
        final android.widget.TextView textView11 = (android.widget.TextView) bindings[7];
        final android.widget.TextView textView11b = (android.widget.TextView) bindings[12];
        final android.widget.TextView textView11c = (android.widget.TextView) bindings[16];
        final android.widget.TextView tvAccessLabel = (android.widget.TextView) bindings[4];
        final android.widget.TextView tvBecomeVipLabel = (android.widget.TextView) bindings[3];
        final android.widget.TextView tvLifetime = (android.widget.TextView) bindings[6];
        final android.widget.TextView tvOneMonth = (android.widget.TextView) bindings[15];
        final android.widget.TextView tvSix = (android.widget.TextView) bindings[11];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library retrieve this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock, then schedules the rebind outside it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means a rebind is owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound in this layout, so zeroing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }
}
