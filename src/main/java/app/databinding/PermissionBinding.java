/*
 * Binds a permission screen. A scroll view holds three permission rows, each with an icon, a label
 * and a description, followed by a divider, a notice, an allow button with text and a progress
 * bar, and a native-ad frame. The public constructor maps 24 slots. The private one passes seven
 * of them, including the shimmer container at slot 1, to the parent and keeps the rest as locals.
 * Both tagged views are cleared, the root is registered, and invalidateAll schedules a rebind
 * whose executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calverel.ez.recover.deleted.messages.R;

public final class PermissionBinding extends PermissionViewBinding {

    /**
     * Indexes run from 2 to 23. Slot 1, the shimmer layout, is absent because it is found through
     * its tag, and slot 0 is the root.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    public long dirtyFlags = -1;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.tv_allow_label, 2);
        viewIds.put(R.id.tv_permission_label, 3);
        viewIds.put(R.id.sv_perm, 4);
        viewIds.put(R.id.cl_msgs, 5);
        viewIds.put(R.id.iv_perm_messages, 6);
        viewIds.put(R.id.tv_perm_msgs_label, 7);
        viewIds.put(R.id.tv_perm_msgs_desc, 8);
        viewIds.put(R.id.cl_logs, 9);
        viewIds.put(R.id.iv_perm_logs, 10);
        viewIds.put(R.id.tv_perm_logs_label, 11);
        viewIds.put(R.id.tv_perm_logs_desc, 12);
        viewIds.put(R.id.cl_storage, 13);
        viewIds.put(R.id.iv_perm_storage, 14);
        viewIds.put(R.id.tv_perm_storage_label, 15);
        viewIds.put(R.id.tv_perm_storage_desc, 16);
        viewIds.put(R.id.div, 17);
        viewIds.put(R.id.tv_notice_label, 18);
        viewIds.put(R.id.tv_notice, 19);
        viewIds.put(R.id.btn_allow_pemissions, 20);
        viewIds.put(R.id.tv_allow, 21);
        viewIds.put(R.id.pb_allow, 22);
        viewIds.put(R.id.flNative, 23);
    }

    public PermissionBinding(View root, DataBindingComponent indingComponent) {
        // 24 slots cover indexes 0 to 23. A smaller size would leave no room for the highest
        // index, 23.
        this(indingComponent, root, mapBindings(indingComponent, root, 24, null, viewIds));
    }

    private PermissionBinding(DataBindingComponent indingComponent, View root, Object[] bindings) {
        // The parent receives, in order: the allow button (20), divider (17), native frame (23),
        // progress bar (22), shimmer (1), allow text (21) and notice (19). A wrong index either
        // throws ClassCastException or, when the types match, binds the wrong view.
        super(indingComponent, root, (android.widget.LinearLayout) bindings[20], (android.view.View) bindings[17], (android.widget.FrameLayout) bindings[23], (android.widget.ProgressBar) bindings[22], (com.facebook.shimmer.ShimmerFrameLayout) bindings[1], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[19]);
        final androidx.constraintlayout.widget.ConstraintLayout clLogs = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        final androidx.constraintlayout.widget.ConstraintLayout clMsgs = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        final androidx.constraintlayout.widget.ConstraintLayout clStorage = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        final android.widget.ImageView ivPermLogs = (android.widget.ImageView) bindings[10];
        final android.widget.ImageView ivPermMessages = (android.widget.ImageView) bindings[6];
        final android.widget.ImageView ivPermStorage = (android.widget.ImageView) bindings[14];
        final android.widget.ScrollView svPerm = (android.widget.ScrollView) bindings[4];
        final android.widget.TextView tvAllowLabel = (android.widget.TextView) bindings[2];
        final android.widget.TextView tvNoticeLabel = (android.widget.TextView) bindings[18];
        final android.widget.TextView tvPermLogsDesc = (android.widget.TextView) bindings[12];
        final android.widget.TextView tvPermLogsLabel = (android.widget.TextView) bindings[11];
        final android.widget.TextView tvPermMsgsDesc = (android.widget.TextView) bindings[8];
        final android.widget.TextView tvPermMsgsLabel = (android.widget.TextView) bindings[7];
        final android.widget.TextView tvPermStorageDesc = (android.widget.TextView) bindings[16];
        final android.widget.TextView tvPermStorageLabel = (android.widget.TextView) bindings[15];
        final android.widget.TextView tvPermissionLabel = (android.widget.TextView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // shimmerLayout is the parent field set from slot 1 in the super call. Its binding tag is
        // cleared through that field, so this must come after super returns.
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Registers the binding on the root before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Forces at least one executeBindings pass after construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // answer reflects the latest flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no expressions are bound in this
            // layout.
            this.dirtyFlags = 0;
        }
    }
}
