/*
 * A shared base for backup detail lists whose rows each have a checkbox. Subclasses give the row
 * layout, read and write an item's selection flag, and fill the texts. This class inflates the
 * rows, keeps each checkbox in step with its item, and sends the currently selected items to
 * selectionListener. The adapter stores no selection of its own, so flags carry over a resubmitted
 * list only when the same item objects are reused.
 */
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

import java.util.ArrayList;

/**
 * Rows of a backup (messages or call logs) with checkbox selection; the selection flag lives on
 * each item, and the selected items are reported to selectionListener.
 */
public abstract class SelectableItemAdapter<T> extends ListAdapter<T, SelectableItemAdapter.ViewHolder> {

    public final Activity activity;
    public SelectionListener selectionListener;
    private final int layoutId;

    protected SelectableItemAdapter(Activity activity, int layoutId) {
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                // Compares by identity, not equals: an equal but new object counts as a different
                // item, so DiffUtil removes and inserts its row instead of updating it.
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.layoutId = layoutId;
    }

    protected abstract boolean isSelected(T item);

    protected abstract void setSelected(T item, boolean selected);

    /** Fills the row's texts (and any row click) for the item. */
    protected abstract void bind(ViewHolder holder, T item);

    /**
     * Overridden to make ListAdapter's protected getItem public, so code outside the adapter can
     * read rows by position.
     */
    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Marks every current item, sends onSelectAll(TRUE), redraws all rows and then reports the
     * full selected list; with an empty list, only the listener calls have any effect.
     */
    public void selectAll() {
        for (T item : getCurrentList()) {
            setSelected(item, true);
        }
        if (selectionListener != null) {
            selectionListener.onSelectAll(Boolean.TRUE);
        }
        notifyItemRangeChanged(0, getItemCount());
        notifySelection();
    }

    /**
     * On every call, builds a new list of the flagged items in list order; nothing happens when
     * there is no listener.
     */
    public void notifySelection() {
        if (selectionListener == null) {
            return;
        }
        ArrayList selected = new ArrayList();
        for (T item : getCurrentList()) {
            if (isSelected(item)) {
                selected.add(item);
            }
        }
        selectionListener.onItemsSelected(selected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = getItem(position);
        bind(holder, item);
        // Detached before setChecked so a recycled holder's old listener does not fire and rewrite
        // the previous item's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isSelected(item));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            setSelected(item, checked);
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
