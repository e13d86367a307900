/*
 * Supplies the call-log row layout and maps the shared checkbox selection onto each CallLog's own
 * flag; bind fills the title and detail texts.
 */
package app.backups;

import android.app.Activity;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.CallLog;

/**
 * The call logs of a backup, by name where the backup has one, else by number.
 */
public final class CallLogAdapter extends SelectableItemAdapter<CallLog> {

    public CallLogAdapter(Activity activity) {
        super(activity, R.layout.item_backup_call_detail);
    }

    @Override
    protected boolean isSelected(CallLog item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(CallLog item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void bind(ViewHolder holder, CallLog item) {
        // An empty name counts as a missing one: name "" with number "123" gives the title "123".
        holder.titleText.setText((item.getName() == null || item.getName().isEmpty() ? item.getNumber() : item.getName()));
        // A duration of 42 gives the detail "123  42s", with two spaces before the duration.
        holder.detailText.setText(item.getNumber() + "  " + item.getDuration() + "s");
    }
}
