package app.backups;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.SelectionListener;
import com.calverel.smsrecovery.model.Sms;

import java.util.ArrayList;

/**
 * Sms rows of a backup with checkbox selection; the selection flag lives on each item, and
 * the selected items are reported to selectionListener.
 */
public final class SmsAdapter extends ListAdapter<Sms, SmsAdapter.ViewHolder> {

    public static final DiffUtil.ItemCallback<Sms> DIFF_CALLBACK = new DiffUtil.ItemCallback<Sms>() {
        @Override
        public boolean areItemsTheSame(@NonNull Sms oldItem, @NonNull Sms newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Sms oldItem, @NonNull Sms newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Activity activity;
    public SelectionListener selectionListener;
    // The message dialog opened from a row (ClickHandler kind 2).
    public Dialog dialog;

    public SmsAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @Override
    public Sms getItem(int position) {
        return super.getItem(position);
    }

    public void selectAll() {
        for (Sms item : getCurrentList()) {
            item.setSelected(true);
        }
        if (selectionListener != null) {
            selectionListener.onSelectAll(Boolean.TRUE);
        }
        notifyItemRangeChanged(0, getItemCount());
        notifySelection();
    }

    public void notifySelection() {
        if (selectionListener == null) {
            return;
        }
        ArrayList selected = new ArrayList();
        for (Sms item : getCurrentList()) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        selectionListener.onItemsSelected(selected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_backup_sms_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sms item = getItem(position);
        holder.titleText.setText(item.getAddress());
        holder.detailText.setText(item.getBody());
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            item.setSelected(checked);
            notifySelection();
        });
        holder.itemView.setOnClickListener(new ClickHandler(2, this, item));
        // Reported on every bind as ContactAdapter does, so clearing "select all" (which only
        // clears the flags and redraws) updates the selection counts too.
        notifySelection();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleText;
        public final TextView detailText;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_select);
            titleText = view.findViewById(R.id.tv_title);
            detailText = view.findViewById(R.id.tv_detail);
        }
    }
}
