/*
 * Binds a screen with a top bar, a back icon, a service-status text, enable, start and stop
 * buttons, and a native ad inside a shimmer container. Eighteen slots are mapped. Eight views go
 * to the LiveBackupBinding parent, and the rest stay as locals. Slots 0 and 1, a ConstraintLayout
 * and a LinearLayout found by tag, have their tags cleared before the root is registered and
 * invalidateAll schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class ServiceControlBinding extends LiveBackupBinding {

    /**
     * Indexes run from 2 to 17, because slots 0 and 1 come from view tags.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    /**
     * Starts at -1 but is overwritten with 1 by invalidateAll during construction.
     */
    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.topview, 2);
        viewIds.put(R.id.iv_back, 3);
        viewIds.put(R.id.tv_title, 4);
        viewIds.put(R.id.tvServiceRunning, 5);
        viewIds.put(R.id.scrollView4, 6);
        viewIds.put(R.id.imageView19, 7);
        viewIds.put(R.id.textView14, 8);
        viewIds.put(R.id.llButtons, 9);
        viewIds.put(R.id.btnEnableService, 10);
        viewIds.put(R.id.btnStartService, 11);
        viewIds.put(R.id.btnStopService, 12);
        viewIds.put(R.id.textView15, 13);
        viewIds.put(R.id.border, 14);
        viewIds.put(R.id.cl_native_ad, 15);
        viewIds.put(R.id.native_ad, 16);
        viewIds.put(R.id.shimmer_view_container, 17);
    }

    public ServiceControlBinding(View root, DataBindingComponent indingComponent) {
        // 18 slots are the top index, 17, plus one.
        this(indingComponent, root, mapBindings(indingComponent, root, 18, null, viewIds));
    }

    private ServiceControlBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        // The parent receives, in order: the border (14), the enable, start and stop buttons (10,
        // 11, 12), the back icon (3), the ad frame (16), the shimmer (17) and the status text (5).
        // The three buttons share a type, so swapping their indexes would compile but bind them to
        // the wrong fields.
        super(indingComponent, root, (android.view.View) bindings[14], (android.widget.Button) bindings[10], (android.widget.Button) bindings[11], (android.widget.Button) bindings[12], (android.widget.ImageView) bindings[3], (android.widget.FrameLayout) bindings[16], (com.facebook.shimmer.ShimmerFrameLayout) bindings[17], (android.widget.TextView) bindings[5]);
        final androidx.cardview.widget.CardView clNativeAd = (androidx.cardview.widget.CardView) bindings[15];
        final android.widget.ImageView imageView19 = (android.widget.ImageView) bindings[7];
        final android.widget.LinearLayout llButtons = (android.widget.LinearLayout) bindings[9];
        final android.widget.ScrollView scrollView4 = (android.widget.ScrollView) bindings[6];
        final android.widget.TextView textView14 = (android.widget.TextView) bindings[8];
        final android.widget.TextView textView15 = (android.widget.TextView) bindings[13];
        final androidx.constraintlayout.widget.ConstraintLayout topview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        final android.widget.TextView tvTitle = (android.widget.TextView) bindings[4];

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Registers this binding on the root so the data binding library can find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Requests the initial rebind, which leaves hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock so a concurrent hasPendingBindings sees either the old value or
            // 1.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever a rebind has been requested but not yet executed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing is bound.
            this.dirtyFlags = 0;
        }
    }
}
