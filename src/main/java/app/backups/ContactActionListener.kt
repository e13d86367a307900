/*
 * Handles a click on a contact dialog button by either copying the phone number to the clipboard
 * or opening the dialer with it, based on an action code fixed when the listener is built. Both
 * paths log an analytics event and then dismiss the dialog.
 */
package app.backups

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.calverel.ez.recover.deleted.messages.R
import com.safedk.android.utils.Logger

class ContactActionListener private constructor(
    val context: Context,
    val phoneNumber: String,
    val dialog: Dialog,
    val action: Int
) : View.OnClickListener {

    /**
     * Argument order selects the behaviour: putting the context first gives action 0, which copies
     * the number.
     */
    constructor(context: Activity, phoneNumber: String, dialog: Dialog) : this(
        context,
        phoneNumber,
        dialog,
        0
    )

    /**
     * Putting the phone number first gives action 1; any nonzero action takes the dial branch.
     */
    constructor(phoneNumber: String, context: Activity, dialog: Dialog) : this(
        context,
        phoneNumber,
        dialog,
        1
    )

    override fun onClick(tile: View?) {
        when (action) {
            0 -> {
                Analytics.getInstance().logEvent("ContactsDetailAdapter", "dlg_contact_btn_copy")
                val clipboard: ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label is only a description shown with the clip; the pasted text is the raw
                // phone number.
                val clip = ClipData.newPlainText("Phone Number", phoneNumber)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    context,
                    context.getString(R.string.phone_number_copied),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.dismiss()
            }
            else -> { //dial number
                Analytics.getInstance().logEvent("ContactsDetailAdapter", "dlg_contact_btn_dial")
                // ACTION_DIAL only fills the dialer with the tel: number, so the user still places
                // the call and no call permission is needed.
                startActivityLogged(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                dialog.dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The debug line is written even when the intent is null; only the start is skipped.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
