/*
 * Shows the outcome of a backup file copy as a toast, using the adapter's context for the text.
 * The mode given at construction picks the message: 0 and 3 report the file copied to documents,
 * while 1, 2 and 4 report a failed copy.
 */
package app.backups;

import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import com.calverel.ez.recover.deleted.messages.R;

import utils.PreferenceHelper;

public final class CopyResultToastRunnable implements Runnable {
    public final int mode;
    /**
     * Only its context is used, to resolve the string resources.
     */
    public final BackupsAdapter adapter;

    public CopyResultToastRunnable(BackupsAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                // Each case returns at once, so each run shows exactly one toast.
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copied_to_documents));
                return;
            case 1:
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copy_failed));
                return;
            case 2:
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copy_failed));
                return;
            case 3:
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copied_to_documents));
                return;
            case 4:
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copy_failed));
                return;
            default:
                // Unknown modes also report failure.
                PreferenceHelper.showToast(this.adapter.context.getString(R.string.file_copy_failed));
        }
    }
}
