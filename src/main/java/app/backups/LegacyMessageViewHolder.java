/*
 * Holds a row view with title, description, number and checkbox fields. The constructor looks none
 * of them up, so all four stay null until something outside sets them.
 */
package app.backups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LegacyMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView description;
    public TextView number;
    public CheckBox checkBox;

    public LegacyMessageViewHolder(View itemView) {
        super(itemView);
    }
}
