/*
 * Fills five text views on a backup-details screen with the date, size, time, call-log count and
 * message count of the view model's latest backup. The constructor calls mapBindings to find every
 * view in the inflated tree, hands the typed views to the base class, and marks the binding as
 * dirty. A later executeBindings pass reads the dirty bits, clears them under a lock and, if bit 0
 * or 1 was set, copies the five strings into the views. A view model with no latest backup, or no
 * view model at all, sends null to each of the five views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;

import app.backup2.BackupViewModel;

public final class BackupDetailsBinding extends BackupDetailsBindingBase {

    /**
     * Slots 7 to 30 belong to views found by id. Slots 0 to 6 are left for views matched by their
     * binding tags, so the array has 31 slots, which is the size passed to mapBindings.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2
     * before any binding pass runs.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.card_last_schedule_details, 7);
        sparseIntArray.put(R.id.constraintLayout3, 8);
        sparseIntArray.put(R.id.tv_backup, 9);
        sparseIntArray.put(R.id.cl_sms, 10);
        sparseIntArray.put(R.id.iv_sms_backup, 11);
        sparseIntArray.put(R.id.tv_msg_count_backup, 12);
        sparseIntArray.put(R.id.cl_logs, 13);
        sparseIntArray.put(R.id.iv_call_logs_backup, 14);
        sparseIntArray.put(R.id.tv_call_count_backup, 15);
        sparseIntArray.put(R.id.tv_share, 16);
        sparseIntArray.put(R.id.imageView3, 17);
        sparseIntArray.put(R.id.textView5, 18);
        sparseIntArray.put(R.id.imageView_storageType, 19);
        sparseIntArray.put(R.id.tv_storage_type, 20);
        sparseIntArray.put(R.id.tv_locate_file, 21);
        sparseIntArray.put(R.id.imageView_locate, 22);
        sparseIntArray.put(R.id.tv_locate, 23);
        sparseIntArray.put(R.id.card_google_drive, 24);
        sparseIntArray.put(R.id.iv_drive, 25);
        sparseIntArray.put(R.id.tv_drive, 26);
        sparseIntArray.put(R.id.tv_drive_label, 27);
        sparseIntArray.put(R.id.ll_ad, 28);
        sparseIntArray.put(R.id.native_ad, 29);
        sparseIntArray.put(R.id.shimmer_view_container, 30);
    }

    public BackupDetailsBinding(View view, DataBindingComponent component) {
        // mapBindings walks the view hierarchy once and places each matched view at its slot in a
        // 31-entry array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 31, null, VIEW_INDICES));
    }

    private BackupDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The argument order must match the base constructor. Each cast depends on the slot index,
        // for example slot 19 is imageView_storageType and slot 0 is the root ScrollView.
        super(component, view, (ImageView) bindings[19], (FrameLayout) bindings[29],
                (ShimmerFrameLayout) bindings[30], (ScrollView) bindings[0], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
                (ConstraintLayout) bindings[21], (TextView) bindings[4], (ConstraintLayout) bindings[16],
                (TextView) bindings[20]);
        ((LinearLayout) bindings[6]).setTag(null);
        // Each tag was needed only to match the view to its slot, so it is cleared once the view
        // is stored.
        this.scrollView.setTag(null);
        this.tvBackupDate.setTag(null);
        this.tvBackupSize.setTag(null);
        this.tvBackupTime.setTag(null);
        this.tvBackupLogsCount.setTag(null);
        this.tvBackupSmsCount.setTag(null);
        // Storing the binding under R.id.dataBinding lets code that holds only the root view get
        // this binding back.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // The flags are read and zeroed together under the lock. A flag set by another thread
            // after this point survives until the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelBackupDate = null;
        String viewModelBackupSize = null;
        String viewModelBackupLogsCount = null;
        String viewModelBackupSmsCount = null;
        String viewModelBackupTime = null;
        BackupViewModel viewModel = this.viewModel;
        BackupDetails viewModelLatestBackup;
        String viewModelLatestBackupBackupDate;
        String viewModelLatestBackupBackupSize;
        String viewModelLatestBackupBackupLogsCount;
        String viewModelLatestBackupBackupSmsCount;
        String viewModelLatestBackupBackupTime;
        // Mask 3 covers bits 0 and 1. After invalidateAll the flags are 0x2, and 0x2 & 3 = 2, so
        // the values are read.
        long dirtyFlagsAnd3 = dirtyFlags & 3;
        if (dirtyFlagsAnd3 != 0) {

            // The five backup strings are pulled from one BackupDetails object. A missing view
            // model or backup leaves all five null.
            viewModelLatestBackup = viewModel != null ? viewModel.getLatestBackup() : null;
            if (viewModelLatestBackup != null) {
                viewModelLatestBackupBackupDate = viewModelLatestBackup.getBackupDate();
                viewModelLatestBackupBackupSize = viewModelLatestBackup.getBackupSize();
                viewModelLatestBackupBackupLogsCount = viewModelLatestBackup.getBackupLogsCount();
                viewModelLatestBackupBackupSmsCount = viewModelLatestBackup.getBackupSmsCount();
                viewModelLatestBackupBackupTime = viewModelLatestBackup.getBackupTime();


            } else {
                viewModelLatestBackupBackupDate = null;
                viewModelLatestBackupBackupSize = null;
                viewModelLatestBackupBackupLogsCount = null;
                viewModelLatestBackupBackupSmsCount = null;
                viewModelLatestBackupBackupTime = null;

            }
            viewModelBackupDate = viewModelLatestBackupBackupDate;
            viewModelBackupSize = viewModelLatestBackupBackupSize;
            viewModelBackupLogsCount = viewModelLatestBackupBackupLogsCount;
            viewModelBackupSmsCount = viewModelLatestBackupBackupSmsCount;
            viewModelBackupTime = viewModelLatestBackupBackupTime;
        }
        // The same mask guards the writes, so a pass that found no dirty bits leaves the text
        // views as they were.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvBackupDate, viewModelBackupDate);
            TextViewBindingAdapter.setText(this.tvBackupSize, viewModelBackupSize);
            TextViewBindingAdapter.setText(this.tvBackupTime, viewModelBackupTime);
            TextViewBindingAdapter.setText(this.tvBackupLogsCount, viewModelBackupLogsCount);
            TextViewBindingAdapter.setText(this.tvBackupSmsCount, viewModelBackupSmsCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass clears the
            // flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // The rebind is requested outside the lock so the flag update does not hold the monitor
        // while the pass is scheduled.
        this.requestRebind();
    }
}
