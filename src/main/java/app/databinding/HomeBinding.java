/*
 * Binds the home screen layout to typed view fields without evaluating any expressions. The
 * constructor walks the tree once into 26 slots: the ScrollView root and the inner LinearLayout
 * come from binding tags at 0 and 1, and the remaining IDs come from viewIdMap at 2 to 25. Ten
 * slots go to the base class and the root is tagged with this binding. invalidateAll then sets bit
 * 0 and requests a pass. executeBindings just clears the flags, so hasPendingBindings turns false
 * after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;

public final class HomeBinding extends HomeBaseBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Every bit is set until the constructor's invalidateAll assigns 0x1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.layout_backup, 2);
        viewIdMap.put(R.id.tv_creating_backup, 3);
        viewIdMap.put(R.id.tv_desc_backup, 4);
        viewIdMap.put(R.id.imageView2, 5);
        viewIdMap.put(R.id.top_layout, 6);
        viewIdMap.put(R.id.div3, 7);
        viewIdMap.put(R.id.cl_backup, 8);
        viewIdMap.put(R.id.tv_backup, 9);
        viewIdMap.put(R.id.backup_status, 10);
        viewIdMap.put(R.id.imageView6, 11);
        viewIdMap.put(R.id.cl_drive, 12);
        viewIdMap.put(R.id.tv_upload, 13);
        viewIdMap.put(R.id.upload_status, 14);
        viewIdMap.put(R.id.imageView10, 15);
        viewIdMap.put(R.id.cl_schedule, 16);
        viewIdMap.put(R.id.tv_schedule, 17);
        viewIdMap.put(R.id.schedule_status, 18);
        viewIdMap.put(R.id.imageView12, 19);
        viewIdMap.put(R.id.layoutHome, 20);
        viewIdMap.put(R.id.buttonMainMenu, 21);
        viewIdMap.put(R.id.buttonshare, 22);
        viewIdMap.put(R.id.buttonGoHome, 23);
        viewIdMap.put(R.id.native_ad, 24);
        viewIdMap.put(R.id.shimmer_view_container, 25);
    }

    public HomeBinding(
        final View view,
        final DataBindingComponent component
    ) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 26, null, viewIdMap));
    }

    private HomeBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // The order follows the base constructor's parameters, not slot order: bindings[23] comes
        // first and bindings[14] last. Slots 2 to 6, 8 to 12, 15, 16, 19 and 20 are found but
        // dropped along with the array.
        super(
            component,
            view,
            (Button) bindings[23],
            (TextView) bindings[21],
            (Button) bindings[22],
            (View) bindings[7],
            (FrameLayout) bindings[24],
            (ImageView) bindings[18],
            (ShimmerFrameLayout) bindings[25],
            (TextView) bindings[17],
            (TextView) bindings[13],
            (ImageView) bindings[14]
        );
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Attaches the binding to the root so it can be fetched from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
