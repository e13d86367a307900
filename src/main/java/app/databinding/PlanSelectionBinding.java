/*
 * Binding for a plan-selection screen with yearly, one-month, six-month and lifetime options,
 * price and label texts, check marks, and buy and close buttons. Its constructor receives 24 views
 * that are already resolved and forwards them to ActivityPremiumBinding. It does no tree mapping,
 * no root tagging and no initial invalidation. dirtyFlags starts at 0, so a rebind is pending only
 * after invalidateAll runs, and executeBindings, having no expressions to evaluate, just resets
 * the flag.
 */
package app.databinding;

import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;

public final class PlanSelectionBinding extends ActivityPremiumBinding {

    /**
     * Maps 34 view ids to indexes 1 through 34, leaving index 0 for the root. Anyone mapping the
     * tree with this table needs an array of at least 35 slots.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    /**
     * Zero by default, so hasPendingBindings is false until invalidateAll is called.
     */
    public long dirtyFlags;

    // Maps view ids to their binding indexes
    static {
        viewIds.put(R.id.imgHeader, 1);
        viewIds.put(R.id.imageView4, 2);
        viewIds.put(R.id.tv_become_vip_label, 3);
        viewIds.put(R.id.rlYearly, 4);
        viewIds.put(R.id.tvYearlyPrice, 5);
        viewIds.put(R.id.tvYearly, 6);
        viewIds.put(R.id.tv_renew, 7);
        viewIds.put(R.id.textView11, 8);
        viewIds.put(R.id.ivYearlyChecked, 9);
        viewIds.put(R.id.btn_one_month, 10);
        viewIds.put(R.id.rlOneMonths, 11);
        viewIds.put(R.id.tv_title1, 12);
        viewIds.put(R.id.tvOneMonthPrice, 13);
        viewIds.put(R.id.tvOneMonth, 14);
        viewIds.put(R.id.ivOneChecked, 15);
        viewIds.put(R.id.btn_six_month, 16);
        viewIds.put(R.id.rlSix, 17);
        viewIds.put(R.id.tv_title, 18);
        viewIds.put(R.id.tvSixPrice, 19);
        viewIds.put(R.id.tvSix, 20);
        viewIds.put(R.id.textView11b, 21);
        viewIds.put(R.id.ivSixChecked, 22);
        viewIds.put(R.id.btn_life_time, 23);
        viewIds.put(R.id.rlLifeTime, 24);
        viewIds.put(R.id.tv_life_time_title, 25);
        viewIds.put(R.id.tvLifeTimePrice, 26);
        viewIds.put(R.id.tvLifeTime, 27);
        viewIds.put(R.id.textView11c, 28);
        viewIds.put(R.id.ivLifeChecked, 29);
        viewIds.put(R.id.cv_continue, 30);
        viewIds.put(R.id.start_free_trail, 31);
        viewIds.put(R.id.bottomBtnLayout, 32);
        viewIds.put(R.id.btnBuyNow, 33);
        viewIds.put(R.id.btnClose, 34);
    }

    public PlanSelectionBinding(Object indingComponent, View root, android.widget.Button btnBuyNow, android.widget.ImageView btnClose, androidx.cardview.widget.CardView btnLifeTime, androidx.cardview.widget.CardView btnOneMonth, androidx.cardview.widget.CardView btnSixMonth, android.widget.ImageView iconBack, android.widget.ImageView ivLifeChecked, android.widget.ImageView ivOneChecked, android.widget.ImageView ivSixChecked, androidx.constraintlayout.widget.ConstraintLayout rlBottom, androidx.constraintlayout.widget.ConstraintLayout rlLifeTime, androidx.constraintlayout.widget.ConstraintLayout rlOneMonths, android.widget.RelativeLayout rlSix, android.widget.TextView tvContinue, android.widget.TextView tvLifeTime, android.widget.TextView tvLifeTimePrice, android.widget.TextView tvOneMonth, android.widget.TextView tvOneMonthPrice, android.widget.TextView tvRenew, android.widget.TextView tvSix, android.widget.TextView tvSixPrice, android.widget.TextView tvTitle, android.widget.TextView tvYearly, android.widget.TextView tvYearlyPrice) {
        // The views reach the parent in exactly the parameter order. Many parameters share a type,
        // such as the TextViews and ImageViews, so swapping two of them compiles but binds the
        // wrong view.
        super(indingComponent, root, btnBuyNow, btnClose, btnLifeTime, btnOneMonth, btnSixMonth, iconBack, ivLifeChecked, ivOneChecked, ivSixChecked, rlBottom, rlLifeTime, rlOneMonths, rlSix, tvContinue, tvLifeTime, tvLifeTimePrice, tvOneMonth, tvOneMonthPrice, tvRenew, tvSix, tvSixPrice, tvTitle, tvYearly, tvYearlyPrice);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock, then asks the library to schedule
            // executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind has been requested and has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Zeroing the flag completes the rebind, because nothing else is bound.
            this.dirtyFlags = 0;
        }
    }
}
