/*
 * Maps a premium-features layout into 20 slots. The layout holds a GIF header, labels, three
 * feature rows, lifetime, yearly and six-month options with texts and check marks, and buy,
 * continue and close controls. The parent constructor receives only the component and the root, so
 * the views are cast into constructor locals. The constructor clears the root's tag, registers the
 * binding on the root and calls invalidateAll, and executeBindings then only zeroes dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class ProFeaturesBinding extends LoadingDialogBindingBase {

    /**
     * Holds indexes 1 to 19. Slot 0 is the root ConstraintLayout, which is found through its tag
     * rather than by id.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before any read.
     */
    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.imgHeader, 1);
        viewIds.put(R.id.tv_become_vip_label, 2);
        viewIds.put(R.id.tv_access_label, 3);
        viewIds.put(R.id.ll_ul_backups, 4);
        viewIds.put(R.id.ll_no_ads, 5);
        viewIds.put(R.id.ll_daily_backup, 6);
        viewIds.put(R.id.rlLifetime, 7);
        viewIds.put(R.id.tvLifetime, 8);
        viewIds.put(R.id.ivLifetimeChecked, 9);
        viewIds.put(R.id.rlYearly, 10);
        viewIds.put(R.id.tvYearly, 11);
        viewIds.put(R.id.ivYealyChecked, 12);
        viewIds.put(R.id.rlSixMonths, 13);
        viewIds.put(R.id.tvSixMonths, 14);
        viewIds.put(R.id.ivSixChecked, 15);
        viewIds.put(R.id.bottomBtnLayout, 16);
        viewIds.put(R.id.btnBuyNow, 17);
        viewIds.put(R.id.btnContinue, 18);
        viewIds.put(R.id.btnClose, 19);
    }

    public ProFeaturesBinding(View root, DataBindingComponent indingComponent) {
        // An array of 20 fits the highest index, 19, plus one.
        this(indingComponent, root, mapBindings(indingComponent, root, 20, null, viewIds));
    }

    private ProFeaturesBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        // Only the component and root go to the parent; the views below are cast but passed to no
        // parent field.
        super(indingComponent, root);
        final android.widget.LinearLayout bottomBtnLayout = (android.widget.LinearLayout) bindings[16];
        final android.widget.Button btnBuyNow = (android.widget.Button) bindings[17];
        final android.widget.ImageView btnClose = (android.widget.ImageView) bindings[19];
        final android.widget.TextView btnContinue = (android.widget.TextView) bindings[18];
        // Slot 1 is cast to GifImageView from the pl.droidsonroids.gif library, so the layout must
        // declare that view class at imgHeader or this cast throws ClassCastException.
        final  pl.droidsonroids.gif.GifImageView imgHeader = ( pl.droidsonroids.gif.GifImageView) bindings[1];
        final android.widget.ImageView ivLifetimeChecked = (android.widget.ImageView) bindings[9];
        final android.widget.ImageView ivSixChecked = (android.widget.ImageView) bindings[15];
        final android.widget.ImageView ivYealyChecked = (android.widget.ImageView) bindings[12];
        final android.widget.LinearLayout llDailyBackup = (android.widget.LinearLayout) bindings[6];
        final android.widget.LinearLayout llNoAds = (android.widget.LinearLayout) bindings[5];
        final android.widget.LinearLayout llUlBackups = (android.widget.LinearLayout) bindings[4];
        final android.widget.RelativeLayout rlLifetime = (android.widget.RelativeLayout) bindings[7];
        final android.widget.RelativeLayout rlSixMonths = (android.widget.RelativeLayout) bindings[13];
        final android.widget.RelativeLayout rlYearly = (android.widget.RelativeLayout) bindings[10];
        final android.widget.TextView tvAccessLabel = (android.widget.TextView) bindings[3];
        final android.widget.TextView tvBecomeVipLabel = (android.widget.TextView) bindings[2];
        final android.widget.TextView tvLifetime = (android.widget.TextView) bindings[8];
        final android.widget.TextView tvSixMonths = (android.widget.TextView) bindings[14];
        final android.widget.TextView tvYearly = (android.widget.TextView) bindings[11];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding retrievable from the root view through the data binding library.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind. Until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock. requestRebind is called outside it so scheduling does not
            // happen while the lock is held.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, whether -1 or 1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so resetting the flag to 0 is the entire rebind.
            this.dirtyFlags = 0;
        }
    }
}
