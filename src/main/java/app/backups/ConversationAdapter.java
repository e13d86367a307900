/*
 * Shows conversations as rows of title, description and number, taken from three parallel lists
 * indexed by the same position; the number list gives the row count. Each bind writes the row
 * count to preferences. In selectable mode a bind also checks the row and adds its number to
 * selectedItems, whose contents are saved as a string set.
 */
package app.backups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

import java.util.ArrayList;
import java.util.HashSet;

import utils.PreferenceHelper;

public final class ConversationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList numbers;
    public ArrayList descriptions;
    public ArrayList titles;
    public int selectedCount;
    public final ArrayList selectedItems;
    public int totalCount;
    public final Boolean selectable;

    public ConversationAdapter(FragmentActivity context, ArrayList numbers, ArrayList descriptions, ArrayList titles, boolean selectable) {
        this.selectedItems = new ArrayList();
        this.numbers = new ArrayList();
        this.descriptions = new ArrayList();
        this.titles = new ArrayList();
        this.context = context;
        this.numbers = numbers;
        this.descriptions = descriptions;
        this.titles = titles;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        // Gives the same value as numbers.size(); the array copy serves only to read the length.
        return numbers.toArray().length;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_row, parent, false);
        return new MessageViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        TextView titleView = messageHolder.title;
        // titles and descriptions must be at least as long as numbers, or binding a later row
        // throws IndexOutOfBoundsException.
        titleView.setText((CharSequence) titles.get(position));
        TextView textView = messageHolder.description;
        textView.setText((CharSequence) descriptions.get(position));
        textView = messageHolder.number;
        textView.setText((CharSequence) numbers.get(position));
        totalCount = getItemCount();
        PreferenceHelper.putInt(totalCount, "PREF_TOTAL_CONVERSATION_SIZE");

        // In selectable mode every bound row starts out checked
        if (selectable) {
            messageHolder.checkBox.setChecked(true);
            // selectedItems holds phone numbers, not row positions, each once.
            if (!selectedItems.contains(numbers.get(position))) selectedItems.add(numbers.get(position));
            // Only rows that have been bound are counted. With five numbers, showing rows 0, 1 and
            // then 0 again leaves two numbers in selectedItems, so selectedCount is 2.
            selectedCount = selectedItems.size();
            PreferenceHelper.putInt(totalCount, "PREF_SELECTED_CONVERSATION_SIZE");
            // The whole set is rewritten on every selectable bind, so the stored preference
            // follows selectedItems as it grows.
            storeSelectedItems();
        }
    }

    /**
     * Stores the picked addresses, which the SMS load keeps with custom select on.
     */
    public final void storeSelectedItems() {
        PreferenceHelper.getPreferences().edit().putStringSet("PREF_SELECTED_CONVERSATIONS", new HashSet<String>(selectedItems)).apply();
    }
}
