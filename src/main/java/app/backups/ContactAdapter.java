package app.backups;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.SelectionListener;
import com.calverel.smsrecovery.model.Contact;
import com.calverel.smsrecovery.model.ContactModel;
import com.calverel.smsrecovery.model.PhoneNumberModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contact list with checkbox selection. The selection flag lives on each Contact, and changes are
 * reported to selectionListener.
 */
public final class ContactAdapter extends ListAdapter<Contact, RecyclerView.ViewHolder> {
    public static final ContactDiffCallback DIFF_CALLBACK = new ContactDiffCallback();
    public final Activity activity;

    /**
     * Optional. Without it, selection changes are not reported.
     */
    public SelectionListener selectionListener;
    public ContactAdapter(FragmentActivity fragmentActivity) {
        super(DIFF_CALLBACK);
        this.activity = fragmentActivity;
    }

    /**
     * Launches on the IO dispatcher. The contact's flag picks the notifier, but both
     * report the full list of selected contacts.
     */
    public static final void notifySelectionChanged(ContactAdapter contactAdapter, Contact contact) {
        contactAdapter.getClass();
        if (contact.isSelected()) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionChangedNotifier(contactAdapter, null));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionClearedNotifier(contactAdapter, null));
        }
    }

    /**
     * Clears every contact's flag and redraws all rows. Unlike selectAll, it does not call the
     * listener.
     */
    public final void deselectAll() {
        java.util.List<Contact> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        for (Contact contact : currentList) {
            contact.setSelected(Boolean.FALSE);
        }
        // Redraws the whole range so checkboxes rebind. On an empty list the count is 0.
        notifyItemRangeChanged(0, currentList.size());
    }

    public final void selectAll() {
        java.util.List<Contact> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        for (Contact contact : currentList) {
            contact.setSelected(Boolean.TRUE);
        }
        // The listener is told before the rows redraw.
        SelectionListener selectionListener = this.selectionListener;
        if (selectionListener != null) {
            selectionListener.onSelectAll(Boolean.TRUE);
        }
        notifyItemRangeChanged(0, currentList.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(contactViewHolder, "holder");
        Contact contact = getItem(i);
        Intrinsics.checkNotNull(contact);
        CompoundButton checkBox = contactViewHolder.checkBox;
        TextView textView;
        ContactModel contactModel;
        // If either of the first two blocks throws, bind returns early and the rest of the row
        // keeps its previous values.
        try {
            textView = contactViewHolder.nameText;
            contactModel = contact.getContactModel();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ContactAdapter contactAdapter = contactViewHolder.adapter;
        ContactModel contactModel2;
        try {
            String displayName;
            // A missing model or display name shows unknown_name.
            if (contactModel == null || (displayName = contactModel.getDisplayName()) == null) {
                displayName = contactAdapter.activity.getString(R.string.unknown_name);
                Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
            }
            textView.setText(displayName);
            contactModel2 = contact.getContactModel();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        TextView numberView = contactViewHolder.numberText;
        try {
            Collection arrayList;
            String callNumber;
            // Only the first phone number is used. A missing or empty list shows unknown_number.
            if (contactModel2 != null && (arrayList = contactModel2.getPhoneNumberList()) != null && !arrayList.isEmpty()) {
                ContactModel contactModel3 = contact.getContactModel();
                ArrayList<PhoneNumberModel> arrayList2;
                PhoneNumberModel phoneNumberModel;
                String number;
                if (contactModel3 == null || (arrayList2 = contactModel3.getPhoneNumberList()) == null
                        || (phoneNumberModel = arrayList2.get(0)) == null || (number = phoneNumberModel.getPhoneNumber()) == null) {
                    number = contactAdapter.activity.getString(R.string.unknown_number);
                    Intrinsics.checkNotNullExpressionValue(number, "getString(...)");
                }
                numberView.setText(number);
                ContactModel contactModel4 = contact.getContactModel();
                ArrayList<PhoneNumberModel> arrayList3;
                PhoneNumberModel phoneNumberModel2;
                // callNumber is the number given to the call button. It uses the same fallback as the
                // text shown.
                if (contactModel4 == null || (arrayList3 = contactModel4.getPhoneNumberList()) == null
                        || (phoneNumberModel2 = arrayList3.get(0)) == null || (callNumber = phoneNumberModel2.getPhoneNumber()) == null) {
                    callNumber = contactAdapter.activity.getString(R.string.unknown_number);
                    Intrinsics.checkNotNullExpressionValue(callNumber, "getString(...)");
                }
            } else {
                numberView.setText(contactAdapter.activity.getString(R.string.unknown_number));
                callNumber = contactAdapter.activity.getString(R.string.unknown_number);
                Intrinsics.checkNotNull(callNumber);
            }
            // Runs on every bind, so the listener hears from each row as it is drawn.
            notifySelectionChanged(contactAdapter, contact);
            Boolean bool = contact.isSelected();
            Intrinsics.checkNotNullExpressionValue(bool, "isSelected(...)");
            // The checked state comes from the Contact, so a recycled row shows this item's
            // selection. The recycled row's old listener is dropped first, so it can't change the
            // item it was bound to before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(bool.booleanValue());
            contactViewHolder.callButton.setOnClickListener(new ClickHandler(0, callNumber, contactAdapter));
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                contact.setSelected(checked);
                notifySelectionChanged(contactAdapter, contact);
            });
            contactViewHolder.itemView.setOnClickListener(new ClickHandler(contactAdapter, contact));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the activity, not the parent's context.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_backup_contacts_detail, parent, false);
        Intrinsics.checkNotNull(view);
        return new ContactViewHolder(this, view);
    }
}
