/*
 * Shows a list of Contact items with a checkbox, name, number and call button in each row, and
 * reports which contacts are selected to an optional SelectionListener. ListAdapter holds the list
 * and diffs it with ContactDiffCallback, and ContactViewHolder holds the row views. Each bind and
 * each checkbox change starts a coroutine on the IO dispatcher, which rebuilds the list of
 * selected contacts and passes it to the listener. selectAll and deselectAll change each Contact's
 * flag in place and then redraw every row.
 */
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

public final class ContactAdapter extends ListAdapter<Contact, RecyclerView.ViewHolder> {
    /**
     * Shared by every instance. Contacts are the same item when their raw contact ids match, and
     * have the same content when they are equal.
     */
    public static final ContactDiffCallback DIFF_CALLBACK = new ContactDiffCallback();
    /**
     * Used to inflate rows and to read the fallback strings for a missing name or number.
     */
    public final Activity activity;

    /**
     * Optional. When it is null, the notifiers and selectAll skip the callback.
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
        // Throws NullPointerException for a null adapter before any coroutine starts.
        contactAdapter.getClass();
        // Each call creates a new CoroutineScope, so the job is tied to no lifecycle and the
        // listener is called on an IO thread, not the main thread.
        if (contact.isSelected()) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionChangedNotifier(contactAdapter, null));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionClearedNotifier(contactAdapter, null));
        }
    }

    /**
     * Unlike selectAll, this does not call onSelectAll. The listener learns of the change only
     * when the redrawn rows are bound, because binding calls notifySelectionChanged.
     */
    public final void deselectAll() {
        java.util.List<Contact> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        for (Contact contact : currentList) {
            contact.setSelected(Boolean.FALSE);
        }
        // Redraws positions 0 to size minus 1, for example 0 to 4 for five contacts, so visible
        // checkboxes pick up the new flags.
        notifyItemRangeChanged(0, currentList.size());
    }

    public final void selectAll() {
        java.util.List<Contact> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        for (Contact contact : currentList) {
            contact.setSelected(Boolean.TRUE);
        }
        SelectionListener selectionListener = this.selectionListener;
        if (selectionListener != null) {
            // The listener gets onSelectAll(true) before the rows are redrawn.
            selectionListener.onSelectAll(Boolean.TRUE);
        }
        notifyItemRangeChanged(0, currentList.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(contactViewHolder, "holder");
        Contact contact = getItem(position);
        Intrinsics.checkNotNull(contact);
        CompoundButton checkBox = contactViewHolder.checkBox;
        TextView nameView;
        ContactModel nameModel;
        try {
            nameView = contactViewHolder.nameText;
            nameModel = contact.getContactModel();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ContactAdapter contactAdapter = contactViewHolder.adapter;
        ContactModel numberModel;
        try {
            String displayName;
            // A missing model or display name shows the unknown_name string.
            if (nameModel == null || (displayName = nameModel.getDisplayName()) == null) {
                displayName = contactAdapter.activity.getString(R.string.unknown_name);
                Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
            }
            nameView.setText(displayName);
            numberModel = contact.getContactModel();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextView numberView = contactViewHolder.numberText;
        try {
            Collection phoneNumbers;
            String callNumber;
            // Only a non-empty phone list reaches get(0) below. An empty list takes the else
            // branch and shows unknown_number instead of throwing.
            if (numberModel != null && (phoneNumbers = numberModel.getPhoneNumberList()) != null && !phoneNumbers.isEmpty()) {
                ContactModel shownModel = contact.getContactModel();
                ArrayList<PhoneNumberModel> shownNumbers;
                PhoneNumberModel shownPhoneNumber;
                String number;
                // Only the first number in the list is shown. Any further numbers are ignored.
                if (shownModel == null || (shownNumbers = shownModel.getPhoneNumberList()) == null
                        || (shownPhoneNumber = shownNumbers.get(0)) == null || (number = shownPhoneNumber.getPhoneNumber()) == null) {
                    number = contactAdapter.activity.getString(R.string.unknown_number);
                    Intrinsics.checkNotNullExpressionValue(number, "getString(...)");
                }
                numberView.setText(number);
                ContactModel callModel = contact.getContactModel();
                ArrayList<PhoneNumberModel> callNumbers;
                PhoneNumberModel callPhoneNumber;
                // callNumber is the number given to the call button. It uses the same fallback as the
                // text shown.
                if (callModel == null || (callNumbers = callModel.getPhoneNumberList()) == null
                        || (callPhoneNumber = callNumbers.get(0)) == null || (callNumber = callPhoneNumber.getPhoneNumber()) == null) {
                    callNumber = contactAdapter.activity.getString(R.string.unknown_number);
                    Intrinsics.checkNotNullExpressionValue(callNumber, "getString(...)");
                }
            } else {
                numberView.setText(contactAdapter.activity.getString(R.string.unknown_number));
                callNumber = contactAdapter.activity.getString(R.string.unknown_number);
                Intrinsics.checkNotNull(callNumber);
            }
            // Runs on every bind, so scrolling alone launches one notifier coroutine for each row
            // that is bound.
            notifySelectionChanged(contactAdapter, contact);
            Boolean selected = contact.isSelected();
            Intrinsics.checkNotNullExpressionValue(selected, "isSelected(...)");
            // The checked state comes from the Contact, so a recycled row shows this item's
            // selection. The recycled row's old listener is dropped first, so it can't change the
            // item it was bound to before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected.booleanValue());
            // The call button gets a ClickHandler with code 0 and the number worked out above,
            // which may be the unknown_number text.
            contactViewHolder.callButton.setOnClickListener(new ClickHandler(0, callNumber, contactAdapter));
            // A user toggle updates the Contact before notifying, so the notifier sees the new
            // flag.
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                contact.setSelected(checked);
                notifySelectionChanged(contactAdapter, contact);
            });
            contactViewHolder.itemView.setOnClickListener(new ClickHandler(contactAdapter, contact));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_backup_contacts_detail, parent, false);
        Intrinsics.checkNotNull(view);
        return new ContactViewHolder(this, view);
    }
}
