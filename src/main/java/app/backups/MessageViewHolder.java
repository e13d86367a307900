/*
 * Holds one conversation row of ConversationAdapter, finding its title, description, number and
 * checkbox views once, when the holder is created, so each bind only sets text and check state. It
 * also attaches two ActionClickListener instances, mode 0 on the whole row and mode 1 on the
 * checkbox, and gives each this holder and the adapter.
 */
package app.backups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final ConversationAdapter adapter;
    public final TextView title;
    public final TextView description;
    public final TextView number;
    public final CheckBox checkBox;

    public MessageViewHolder(ConversationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.textView_title);
        description = (TextView) itemView.findViewById(R.id.textView_description);
        number = (TextView) itemView.findViewById(R.id.textViewNumber);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        itemView.setOnClickListener(new ActionClickListener(0, this, adapter));
        checkBox.setOnClickListener(new ActionClickListener(1, this, adapter));
    }
}
