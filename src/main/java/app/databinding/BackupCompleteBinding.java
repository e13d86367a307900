/*
 * Binds the backup-complete screen's layout and copies a BackupDetails object's SMS and call-log
 * counts into two text views. The constructor locates the layout's views once and passes them to
 * the base class. It then registers itself on the root view and asks for a first bind. dirtyFlags
 * is guarded by synchronized(this) and carries pending changes from invalidateAll to
 * executeBindings, which the data binding runtime schedules after requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;

public final class BackupCompleteBinding extends BackupCompleteBindingBase {
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Ids cover slots 7 to 74.
     * Slots 0 to 6 have no entry here, and the constructor reads them from the array and clears
     * their tags.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * A bit set of pending changes. The initial -1 sets every bit, so a new binding counts as
     * pending. invalidateAll sets 2, and executeBindings reads bits 0 and 1 through the mask 3 and
     * then resets the value to 0.
     */
    public long dirtyFlags = -1;

    static {
        idIndexMap.put(R.id.card_backup_complete, 7);
        idIndexMap.put(R.id.tv_backup_date, 8);
        idIndexMap.put(R.id.tv_backup_time, 9);
        idIndexMap.put(R.id.tv_top_title, 10);
        idIndexMap.put(R.id.tv_backup_include, 11);
        idIndexMap.put(R.id.iv_sms_backup, 12);
        idIndexMap.put(R.id.tv_msg_count_backup, 13);
        idIndexMap.put(R.id.iv_call_logs_backup, 14);
        idIndexMap.put(R.id.tv_call_count_backup, 15);
        idIndexMap.put(R.id.tv_locate_file, 16);
        idIndexMap.put(R.id.imageView_locate, 17);
        idIndexMap.put(R.id.btn_view_detail, 18);
        idIndexMap.put(R.id.tv_restore, 19);
        idIndexMap.put(R.id.imageView3, 20);
        idIndexMap.put(R.id.textView5, 21);
        idIndexMap.put(R.id.cl_explore, 22);
        idIndexMap.put(R.id.imageView16, 23);
        idIndexMap.put(R.id.textView9, 24);
        idIndexMap.put(R.id.view_all, 25);
        idIndexMap.put(R.id.tv_storage_type, 26);
        idIndexMap.put(R.id.imageView8, 27);
        idIndexMap.put(R.id.imgLive, 28);
        idIndexMap.put(R.id.cl_native_ad, 29);
        idIndexMap.put(R.id.iv_ad_close, 30);
        idIndexMap.put(R.id.native_ad, 31);
        idIndexMap.put(R.id.shimmer_view_container, 32);
        idIndexMap.put(R.id.shimmer_view_first, 33);
        idIndexMap.put(R.id.cl_schedule, 34);
        idIndexMap.put(R.id.next_backup_card, 35);
        idIndexMap.put(R.id.tv_next_scheduled_title, 36);
        idIndexMap.put(R.id.iv_sms_schedule, 37);
        idIndexMap.put(R.id.tv_msg_schedule_restored_label, 38);
        idIndexMap.put(R.id.tv_msg_count_schedule, 39);
        idIndexMap.put(R.id.iv_call_schedule, 40);
        idIndexMap.put(R.id.tv_call_schedule_restored_label, 41);
        idIndexMap.put(R.id.contacts_group, 42);
        idIndexMap.put(R.id.iv_contacts_schedule, 43);
        idIndexMap.put(R.id.tv_contacts_schedule_restored_label, 44);
        idIndexMap.put(R.id.tv_call_count_schedule, 45);
        idIndexMap.put(R.id.backup_now, 46);
        idIndexMap.put(R.id.backup_now_rewarded_ad, 47);
        idIndexMap.put(R.id.imageView_dot_Messages, 48);
        idIndexMap.put(R.id.imageView_dot_callLogs, 49);
        idIndexMap.put(R.id.imageView_dot_contacts, 50);
        idIndexMap.put(R.id.cl_native_media_ad, 51);
        idIndexMap.put(R.id.iv_ad_close_2, 52);
        idIndexMap.put(R.id.native_media_ad, 53);
        idIndexMap.put(R.id.shimmer_view_container_media, 54);
        idIndexMap.put(R.id.shimmer_view_second, 55);
        idIndexMap.put(R.id.next_schedule_backup_card, 56);
        idIndexMap.put(R.id.tv_scheduled_title, 57);
        idIndexMap.put(R.id.btn_schedule, 58);
        idIndexMap.put(R.id.iv_schedule, 59);
        idIndexMap.put(R.id.tv_body, 60);
        idIndexMap.put(R.id.tv_remain_time_backup, 61);
        idIndexMap.put(R.id.layout_cp_ad, 62);
        idIndexMap.put(R.id.textView, 63);
        idIndexMap.put(R.id.imgCpAd, 64);
        idIndexMap.put(R.id.tvCpTitle, 65);
        idIndexMap.put(R.id.tvCpDesc, 66);
        idIndexMap.put(R.id.btn_cp_ad_ctr, 67);
        idIndexMap.put(R.id.ll_ad, 68);
        idIndexMap.put(R.id.card_ad, 69);
        idIndexMap.put(R.id.tv_ad_title, 70);
        idIndexMap.put(R.id.card_warning, 71);
        idIndexMap.put(R.id.tv_top_title_warning, 72);
        idIndexMap.put(R.id.tv_warning, 73);
        idIndexMap.put(R.id.tv_change_location, 74);
    }

    public BackupCompleteBinding(View root, DataBindingComponent bindingComponent) {
        // The size 75 covers slots 0 to 74, and null means the layout has no included layouts. The
        // next constructor's casts throw ClassCastException if the layout holds a view of another
        // type at one of these slots.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 75, null, idIndexMap));
    }

    private BackupCompleteBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base class takes these views by position, so each slot must match its parameter. A
        // slot that points at the wrong view of the same type still compiles but binds the wrong
        // widget.
        super(bindingComponent, root, (TextView) bindings[46], (Button) bindings[67], (TextView) bindings[58], (CardView) bindings[71], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[51], (Group) bindings[42], (ImageView) bindings[64], (ImageView) bindings[28], (ImageView) bindings[30], (ImageView) bindings[52], (ConstraintLayout) bindings[62], (FrameLayout) bindings[31], (FrameLayout) bindings[53], (ConstraintLayout) bindings[0], (ShimmerFrameLayout) bindings[32], (ShimmerFrameLayout) bindings[54], (ShimmerFrameLayout) bindings[33], (ShimmerFrameLayout) bindings[55], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[60], (TextView) bindings[2], (TextView) bindings[41], (TextView) bindings[74], (TextView) bindings[44], (TextView) bindings[66], (TextView) bindings[65], (ConstraintLayout) bindings[16], (TextView) bindings[1], (TextView) bindings[38], (TextView) bindings[61], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[25]);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        ((LinearLayout) bindings[5]).setTag(null);
        ((LinearLayout) bindings[6]).setTag(null);
        // Tags on views found through the array are cleared once they are located. The four
        // LinearLayouts at slots 3 to 6 are not passed to the base class, so they are reachable
        // only here.
        this.rootLayout.setTag(null);
        this.callLogsCountText.setTag(null);
        this.smsCountText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so DataBindingUtil.getBinding on
        // the root returns it.
        root.setTag(R.id.dataBinding, this);
        // Sets dirty bit 1 and schedules a rebind, so both count texts are written on the first
        // executeBindings even before backupDetails is set.
        invalidateAll();
    }

    @Override //androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier pending value is replaced by 2, which
            // stays inside the mask 3 that executeBindings checks.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override //androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override //androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing under one lock means a change flagged while binding runs sets
            // fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BackupDetails details = this.backupDetails;
        // Example: after invalidateAll, dirty is 2 and 2 & 3 = 2, so both texts are rewritten. If
        // only bits outside the mask were set, the result would be 0 and the views would stay
        // untouched.
        long detailsDirty = dirty & 3;
        String backupSmsCount;
        String backupLogsCount;
        // A null backupDetails still rewrites both views, with null text.
        if (detailsDirty != 0 && details != null) {
            backupSmsCount = details.getBackupSmsCount();
            backupLogsCount = details.getBackupLogsCount();
        } else {
            backupSmsCount = null;
            backupLogsCount = null;
        }
        if (detailsDirty != 0) {
            // The call-log count goes to callLogsCountText and the SMS count to smsCountText, both
            // as Strings exactly as BackupDetails returns them.
            TextViewBindingAdapter.setText(this.callLogsCountText, backupLogsCount);
            TextViewBindingAdapter.setText(this.smsCountText, backupSmsCount);
        }
    }
}
