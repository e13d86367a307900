/*
 * Handles the contact dialog's save button: it logs the click and builds an insert intent for a
 * raw contact. The name is added only when the contact has a contact model, and the given phone
 * number is always added. The intent is started through ContactActionListener.startActivityLogged,
 * and then the dialog is dismissed.
 */
package app.backups;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.calverel.smsrecovery.model.Contact;

import analytics.Analytics;

/**
 * "Save" of the contact dialog: opens the system's new-contact screen filled with the contact's
 * name and the number the dialog shows, then closes the dialog.
 */
public final class ContactSaveListener implements View.OnClickListener {
    public final Contact contact;
    public final String phoneNumber;
    public final Activity context;
    public final Dialog dialog;

    public ContactSaveListener(Contact contact, String phoneNumber, Activity context, Dialog dialog) {
        this.contact = contact;
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent("ContactsDetailAdapter", "dlg_contact_btn_save");
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // Without a contact model, the new-contact screen opens with only the phone number filled
        // in.
        if (contact.getContactModel() != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getContactModel().getDisplayName());
        }
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        ContactActionListener.startActivityLogged(context, intent);
        // The dialog closes after the activity is started, whether or not a contact model was
        // present.
        dialog.dismiss();
    }
}
