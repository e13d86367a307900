/*
 * Keeps three backup checkboxes, for call logs, contacts and messages, matching the flags in the
 * settings that the view model's repository holds. setViewModel sets dirty bit 0 and invalidateAll
 * sets bit 1, and each call then requests a rebind. The next executeBindings pass takes and clears
 * those bits under a lock. When either bit was set, the pass reads the settings and changes only
 * the boxes whose state differs. Within this class, these two methods are the only writers of the
 * dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.SettingsModel;

import app.backup2.BackupViewModel;

public final class BackupOptionsBinding extends SettingsBaseBinding {

    /**
     * Slots 1 to 4 are not in this map. They are matched by tag: the three checkboxes at 1 to 3
     * and a LinearLayout at 4. Slot 0 is the root ScrollView.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * Bit 0 marks a new view model and bit 1 marks a full refresh. Mask 3 in executeBindings
     * reacts to either.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.clMainContent, 5);
        sparseIntArray.put(R.id.top_layout, 6);
        sparseIntArray.put(R.id.tv_loc_to_store, 7);
        sparseIntArray.put(R.id.cl_messages, 8);
        sparseIntArray.put(R.id.iv_call_local_phone, 9);
        sparseIntArray.put(R.id.tv_messages, 10);
        sparseIntArray.put(R.id.tv_unprotected_messages, 11);
        sparseIntArray.put(R.id.cl_logs, 12);
        sparseIntArray.put(R.id.iv_logs, 13);
        sparseIntArray.put(R.id.tv_logs, 14);
        sparseIntArray.put(R.id.tv_unprotected_calls, 15);
        sparseIntArray.put(R.id.cl_contacts, 16);
        sparseIntArray.put(R.id.iv_contacts, 17);
        sparseIntArray.put(R.id.tv_contacts, 18);
        sparseIntArray.put(R.id.tv_unprotected_contacts, 19);
        sparseIntArray.put(R.id.div2, 20);
        sparseIntArray.put(R.id.llButtons, 21);
        sparseIntArray.put(R.id.buttonCreateBackup, 22);
        sparseIntArray.put(R.id.llBackupNowRewardAd, 23);
        sparseIntArray.put(R.id.btn_view_screenshots_reward_ad, 24);
        sparseIntArray.put(R.id.textViewAdvance, 25);
        sparseIntArray.put(R.id.cl_native_ad, 26);
        sparseIntArray.put(R.id.native_ad, 27);
        sparseIntArray.put(R.id.shimmer_view_container, 28);
        sparseIntArray.put(R.id.cl_advance, 29);
        sparseIntArray.put(R.id.tv_select_all_messages, 30);
        sparseIntArray.put(R.id.divider, 31);
        sparseIntArray.put(R.id.tv_custom_select, 32);
        sparseIntArray.put(R.id.radioButton_selectAllMessagesCalls, 33);
        sparseIntArray.put(R.id.radioButton_customSelect, 34);
        sparseIntArray.put(R.id.tv_conversation_count, 35);
    }

    public BackupOptionsBinding(View view, DataBindingComponent component) {
        // A count of 36 covers slot indices 0 to 35.
        this(component, view, ViewDataBinding.mapBindings(component, view, 36, null, VIEW_INDICES));
    }

    private BackupOptionsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1, 2 and 3 are the checkboxes for messages, call logs and contacts, passed in the
        // order the base constructor takes them.
        super(component, view, (Button) bindings[22], (AppCompatCheckBox) bindings[2],
                (AppCompatCheckBox) bindings[3], (AppCompatCheckBox) bindings[1], (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[8], (View) bindings[20], (View) bindings[31],
                (LinearLayout) bindings[23], (FrameLayout) bindings[27], (RadioButton) bindings[34],
                (RadioButton) bindings[33], (ShimmerFrameLayout) bindings[28], (TextView) bindings[25],
                (TextView) bindings[35], (TextView) bindings[15], (TextView) bindings[19],
                (TextView) bindings[11]);
        // These three views were found by tag, so their tags are cleared once they have been
        // captured.
        this.checkBoxCallLogs.setTag(null);
        this.checkBoxContacts.setTag(null);
        this.checkBoxMessages.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        // The binding is stored on the root view so it can be looked up from the view alone.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // The flags are snapshotted and reset together. Bits set while the pass runs are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // All three values default to false. A missing view model or missing settings therefore
        // leaves every box unchecked.
        boolean viewModelSettingsBackupCallLogs = false;
        boolean viewModelSettingsBackupMessages = false;
        boolean viewModelSettingsBackupContacts = false;
        BackupViewModel viewModel = this.viewModel;
        SettingsModel viewModelSettings;
        if ((dirtyFlags & 3) != 0) {


            // The settings are read from the repository at pass time. Later changes to them appear
            // only after another setViewModel or invalidateAll call.
            viewModelSettings = viewModel != null ? viewModel.repository.getSettings() : null;

            if (viewModelSettings != null) {
                // For example, settings with call logs false, messages true and contacts true lead
                // to the messages and contacts boxes being checked and the call-log box cleared.
                viewModelSettingsBackupCallLogs = viewModelSettings.isBackupCallLogs();
                viewModelSettingsBackupMessages = viewModelSettings.isBackupMessages();
                viewModelSettingsBackupContacts = viewModelSettings.isBackupContacts();

            }
        }
        if ((dirtyFlags & 3) != 0) {
            CompoundButton checkBoxCallLogs = this.checkBoxCallLogs;
            // Each box is compared first, so setChecked runs only for a box whose state actually
            // changes.
            if (checkBoxCallLogs.isChecked() != viewModelSettingsBackupCallLogs) {
                checkBoxCallLogs.setChecked(viewModelSettingsBackupCallLogs);
            }
            CompoundButton checkBoxContacts = this.checkBoxContacts;
            if (checkBoxContacts.isChecked() != viewModelSettingsBackupContacts) {
                checkBoxContacts.setChecked(viewModelSettingsBackupContacts);
            }
            CompoundButton checkBoxMessages = this.checkBoxMessages;
            if (checkBoxMessages.isChecked() != viewModelSettingsBackupMessages) {
                checkBoxMessages.setChecked(viewModelSettingsBackupMessages);
            }
        }
    }

    @Override
    public final void setViewModel(BackupViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that follows sees the new view
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 falls inside the mask 3, so the next pass re-reads the settings.
            this.dirtyFlags |= 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bit 0. That is harmless, because bit 1 alone also passes
            // the mask 3 check.
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }
}
