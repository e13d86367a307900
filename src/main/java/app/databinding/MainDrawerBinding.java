/*
 * Binding for a drawer layout with a toolbar, drawer and premium icons, a title and select-all
 * text. Its constructor takes views that are already resolved and forwards them to the parent
 * rather than mapping the tree itself. Unlike the bindings that map their own tree, it neither
 * tags the root nor calls invalidateAll. dirtyFlags therefore stays 0, and hasPendingBindings
 * returns false until a caller invalidates it.
 */
package app.databinding;

import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;

public final class MainDrawerBinding extends MainDrawerViewBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();


    /**
     * Defaults to 0, so a fresh instance reports no pending bindings.
     */
    public long dirtyFlags;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.layout_drawer, 2);
        viewIds.put(R.id.toolbarMain, 3);
        viewIds.put(R.id.ic_drawer, 4);
        viewIds.put(R.id.tv_title, 5);
        viewIds.put(R.id.ic_premium, 6);
        viewIds.put(R.id.tv_select_all, 7);
        viewIds.put(R.id.frame_premium, 8);
    }

    public MainDrawerBinding(Object indingComponent, View root, androidx.drawerlayout.widget.DrawerLayout layoutDrawer, android.widget.FrameLayout toolbarMain, android.widget.ImageView icDrawer, android.widget.ImageView ivInsta, android.view.View nav, com.google.android.material.navigation.NavigationView navigationView, androidx.constraintlayout.widget.ConstraintLayout toolbar, android.widget.TextView tvTitle, android.widget.TextView tvSelectAll) {
        // Arguments are passed on in the order received. Two views of the same type put in swapped
        // positions would still compile but land in the wrong parent field.
        super(indingComponent, root, layoutDrawer, toolbarMain, icDrawer, ivInsta, nav, navigationView, toolbar, tvTitle, tvSelectAll);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After this, hasPendingBindings returns true until executeBindings runs.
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
