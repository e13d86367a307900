/*
 * Binds the backup settings layout. The constructor finds its 41 views in one walk of the tree and
 * hands the typed ones to the inherited fields. executeBindings later copies the backup email
 * string from the view model's settings into the email field. A 64-bit dirtyFlags word, guarded by
 * the instance lock, records what changed: setViewModel marks bit 0 and invalidateAll marks bit 1,
 * and each then calls requestRebind so a pass runs later. The constructor ends with invalidateAll,
 * so the email is written once even if no view model is ever set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;

import app.backup2.BackupViewModel;

public final class BackupSettingsBinding extends BackupSettingsBaseBinding {

    /**
     * Maps each layout ID to its slot in the bindings array. Slots 0 to 2 are missing from the map
     * because those views are found by their binding tags instead.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.sv_root, 3);
        viewIdMap.put(R.id.layout_backup, 4);
        viewIdMap.put(R.id.animationView, 5);
        viewIdMap.put(R.id.tv_sms_count, 6);
        viewIdMap.put(R.id.tv_call_count, 7);
        viewIdMap.put(R.id.tv_creating_backup, 8);
        viewIdMap.put(R.id.tv_desc_backup, 9);
        viewIdMap.put(R.id.layout_drive, 10);
        viewIdMap.put(R.id.tv_loc_to_store_ss, 11);
        viewIdMap.put(R.id.tv_loc_to_store, 12);
        viewIdMap.put(R.id.cl_local, 13);
        viewIdMap.put(R.id.iv_call_local_phone, 14);
        viewIdMap.put(R.id.tv_local_phone, 15);
        viewIdMap.put(R.id.textView, 16);
        viewIdMap.put(R.id.cb_local_storage, 17);
        viewIdMap.put(R.id.cl_drive, 18);
        viewIdMap.put(R.id.iv_google_drive, 19);
        viewIdMap.put(R.id.tv_google_drive, 20);
        viewIdMap.put(R.id.cb_google_drive, 21);
        viewIdMap.put(R.id.cl_drive_ui1, 22);
        viewIdMap.put(R.id.cb_google_drive_ui1, 23);
        viewIdMap.put(R.id.tv_google_drive_ui1, 24);
        viewIdMap.put(R.id.iv_google_drive_ui1, 25);
        viewIdMap.put(R.id.buttonCreateBackup, 26);
        viewIdMap.put(R.id.div3, 27);
        viewIdMap.put(R.id.cl_email, 28);
        viewIdMap.put(R.id.iv_email, 29);
        viewIdMap.put(R.id.tv_email, 30);
        viewIdMap.put(R.id.textView3, 31);
        viewIdMap.put(R.id.cb_email, 32);
        viewIdMap.put(R.id.skip_button, 33);
        viewIdMap.put(R.id.textViewSkip, 34);
        viewIdMap.put(R.id.tvNoRecommend, 35);
        viewIdMap.put(R.id.ll_ad, 36);
        viewIdMap.put(R.id.native_ad, 37);
        viewIdMap.put(R.id.shimmer_view_container, 38);
        viewIdMap.put(R.id.cl_update, 39);
        viewIdMap.put(R.id.btn_update, 40);
    }

    public BackupSettingsBinding(
        final View view,
        final DataBindingComponent component
    ) {
        // 41 slots cover indices 0 to 40, and 40 (btn_update) is the highest value in viewIdMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 41, null, viewIdMap));
    }

    private BackupSettingsBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // Each slot is cast to the type the base constructor expects; for example, animationView
        // maps to 5, so bindings[5] becomes the animation field. Slots such as 3, 4 and 6 are
        // located but not passed on, and the array is dropped after this call.
        super(
            component,
            view,
            (LottieAnimationView) bindings[5],
            (TextView) bindings[40],
            (Button) bindings[26],
            (AppCompatCheckBox) bindings[32],
            (AppCompatCheckBox) bindings[21],
            (AppCompatCheckBox) bindings[17],
            (ConstraintLayout) bindings[18],
            (ConstraintLayout) bindings[22],
            (ConstraintLayout) bindings[28],
            (ConstraintLayout) bindings[13],
            (ConstraintLayout) bindings[39],
            (View) bindings[27],
            (EditText) bindings[1],
            (ConstraintLayout) bindings[10],
            (FrameLayout) bindings[37],
            (ShimmerFrameLayout) bindings[38],
            (TextView) bindings[34],
            (TextView) bindings[8],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[35]
        );
        // The tags that mapBindings used to find slots 0, 1 and 2 are cleared once those views are
        // captured.
        this.etEmail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // Lets code holding only the root view retrieve this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localVarDirtyFlags;
        // Snapshot and reset happen under one lock, so an invalidateAll arriving during this pass is kept for
        // the next one.
        synchronized (this) {
            localVarDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        BackupViewModel viewModel = this.viewModel;
        SettingsModel viewModelSettingsModel = null;
        String viewModelSettingsModelBackupEmailStr = null;

        // Mask 0x3 joins the view model bit and the invalidateAll bit. After the constructor,
        // dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the settings are read. A null view model or
        // null settings leaves the string null.
        if ((localVarDirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelSettingsModel = viewModel.repository.getSettings();
            }
            if (viewModelSettingsModel != null) {
                viewModelSettingsModelBackupEmailStr = viewModelSettingsModel.getBackupEmailStr();
            }
        }

        if ((localVarDirtyFlags & 0x3L) != 0) {
            // Passes the string gathered above, null included.
            TextViewBindingAdapter.setText(this.etEmail, viewModelSettingsModelBackupEmailStr);
        }
    }

    @Override
    public final void setViewModel(BackupViewModel viewModel) {
        // The field is assigned before the flag is raised, so a pass triggered by requestRebind
        // sees the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 falls inside the mask 3, so the next pass re-reads the settings.
            dirtyFlags |= 0x1;
        }
        requestRebind();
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
            // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1. Both bits lie in
            // mask 0x3, so the next pass still refreshes the email.
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }
}
