package app.backups;

import android.app.Activity;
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
import com.calverel.smsrecovery.model.CallLog;

import java.util.ArrayList;

/**
 * CallLog rows of a backup with checkbox selection; the selection flag lives on each item, and
 * the selected items are reported to selectionListener.
 */
public final class CallLogAdapter extends ListAdapter<CallLog, CallLogAdapter.ViewHolder> {

    public static final DiffUtil.ItemCallback<CallLog> DIFF_CALLBACK = new DiffUtil.ItemCallback<CallLog>() {
        @Override
        public boolean areItemsTheSame(@NonNull CallLog oldItem, @NonNull CallLog newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull CallLog oldItem, @NonNull CallLog newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Activity activity;
    public SelectionListener selectionListener;

    public CallLogAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @Override
    public CallLog getItem(int position) {
        return super.getItem(position);
    }

    public void selectAll() {
        for (CallLog item : getCurrentList()) {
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
        for (CallLog item : getCurrentList()) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        selectionListener.onItemsSelected(selected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_backup_call_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallLog item = getItem(position);
        holder.titleText.setText((item.getName() == null || item.getName().isEmpty() ? item.getNumber() : item.getName()));
        holder.detailText.setText(item.getNumber() + "  " + item.getDuration() + "s");
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            item.setSelected(checked);
            notifySelection();
        });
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
