/*
 * Holds the views of one contact row. They are looked up once, when the holder is created, so
 * binding does not search the layout again. It also keeps the owning ContactAdapter, which
 * onBindViewHolder uses for its activity and listener.
 */
package app.backups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ContactAdapter adapter;
    public final CheckBox checkBox;
    public final View callButton;

    public final TextView numberText;

    public final TextView nameText;

    public ContactViewHolder(ContactAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View checkBoxView = view.findViewById(R.id.cb_contact);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
        this.checkBox = (CheckBox) checkBoxView;
        View nameView = view.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameText = (TextView) nameView;
        View numberView = view.findViewById(R.id.tvNumber);
        Intrinsics.checkNotNullExpressionValue(numberView, "findViewById(...)");
        this.numberText = (TextView) numberView;
        // Unlike the other three views, callButton is not null-checked. A layout without imgCall
        // leaves it null.
        this.callButton = view.findViewById(R.id.imgCall);
    }
}
