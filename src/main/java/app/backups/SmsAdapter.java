/*
 * Shows each Sms as its address over its body, with the shared checkbox. Selection is stored on
 * the Sms itself, and every row gets a ClickHandler of kind 2 that holds this adapter and the
 * item.
 */
package app.backups;

import android.app.Activity;
import android.app.Dialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Sms;

/**
 * The messages of a backup; a row opens the message dialog.
 */
public final class SmsAdapter extends SelectableItemAdapter<Sms> {
    // The message dialog opened from a row (ClickHandler kind 2).
    public Dialog dialog;

    public SmsAdapter(Activity activity) {
        super(activity, R.layout.item_backup_sms_detail);
    }

    @Override
    protected boolean isSelected(Sms item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(Sms item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void bind(ViewHolder holder, Sms item) {
        holder.titleText.setText(item.getAddress());
        holder.detailText.setText(item.getBody());
        // A new handler is made on each bind, so a recycled row always opens the item it now
        // shows.
        holder.itemView.setOnClickListener(new ClickHandler(2, this, item));
    }
}
