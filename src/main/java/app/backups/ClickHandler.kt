/*
 * Handles clicks for several lists and dialogs through one listener type, using kind to pick the
 * action and casting payload and extra to the objects that action needs. The actions are: dial a
 * number, open a contact or SMS detail dialog, open the premium screen, move a language selection,
 * confirm Google sign-out, or run a snackbar action. The detail dialogs build a window, fill its
 * views from the model, and attach further listeners to their buttons. Activities are started
 * through two static helpers that log the call and then start it.
 */
package app.backups

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.Contact
import com.calverel.smsrecovery.model.Language
import com.calverel.smsrecovery.model.Sms
import com.calverel.smsrecovery.views.activities.DialogDismissListener
import com.calverel.smsrecovery.views.activities.PremiumActivity
import com.calverel.smsrecovery.views.fragments.SettingsFragment
import com.calverel.smsrecovery.views.fragments.SettingsListener
import com.calverel.smsrecovery.views.fragments.SignOutCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.snackbar.Snackbar
import com.safedk.android.utils.Logger
import analytics.Analytics
import java.util.Date

// Shared click listener; kind selects the action, payload and extra carry the objects it works on.
class ClickHandler : View.OnClickListener {
  val payload:Any?
  val extra:Any?
  val kind:Int
  /**
   * The caller must pair kind with matching payload and extra types, because onClick casts them
   * without checking.
   */
  constructor(kind:Int,payload:Any?,extra:Any?){
    this.kind = kind
    this.payload = payload
    this.extra = extra
  }
  /**
   * Fixes kind at 1 and stores the contact as payload and the adapter as extra, the order that the
   * contact dialog branch casts them in.
   */
  constructor(adapter: ContactAdapter,contact: Contact){
    kind=1
    payload = contact
    extra = adapter
  }
  companion object {
    @JvmStatic
    fun  safedk_Activity_startActivity(activity:Activity,intent:Intent?){
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
      if(intent==null) return;
      activity.startActivity(intent)
    }
    @JvmStatic
    fun  safedk_Context_startActivity(context:Context,intent:Intent?){
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
      if(intent==null) return;
      context.startActivity(intent)
    }
  }
  /**
   * Each branch casts payload and extra to fixed types, so a kind paired with the wrong objects
   * throws ClassCastException when clicked.
   */
  override fun onClick(view:View) {
    when(kind){
      0->{
        val adapter = extra as ContactAdapter
        val phone = payload as String
        val ac  = adapter.activity
        // Logs the event before the dial intent is sent, so it is recorded even if no dialer
        // starts.
        Analytics.getInstance().logEvent("ContactsDetailAdapter","contact_img_call")
        safedk_Activity_startActivity(ac,Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
      } // Call
      1->{
        val adapter = extra as ContactAdapter
        val contact = payload as Contact
        Analytics.getInstance().logEvent("ContactsDetailAdapter","contact_click")
        val context = adapter.activity
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView      = mInflater.inflate(R.layout.dialog_contacts, null, false)
        val contactDialog = Dialog(context)
        try {
          // The NullPointerException from a missing window is caught and logged, and the dialog is
          // still shown with its default window.
          val window = contactDialog.window!!
          // Android requires requestFeature before setContentView, which is why the content is set
          // only after this block.
          window.requestFeature(Window.FEATURE_NO_TITLE)
          contactDialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
          contactDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
          )
        } catch (e: NullPointerException) {
          Log.e("ContactsDetailAdapter",  "createDialog: $e")
        }
        contactDialog.setContentView(mView)

        // The views are looked up after setContentView, and the non-null assertions fail quickly
        // if the layout lacks an id.
        val tvname = mView.findViewById<TextView>(R.id.tv_name)!!
        val tvName = mView.findViewById<TextView>(R.id.tvName)!!
        val number  = mView.findViewById<TextView>(R.id.tvNumber)!!
        val save    = mView.findViewById<Button>(R.id.btn_save)!!
        val copy    = mView.findViewById<Button>(R.id.btn_copy)!!
        val call    = mView.findViewById<Button>(R.id.btn_dial)!!
        val img     = mView.findViewById<ImageView>(R.id.img_close)!!
        // A null contactModel, null list or empty list gives the unknown-number string. Otherwise
        // the first entry is used, and if its phoneNumber is null the same fallback applies.
        val phonenumber = if (contact.contactModel?.phoneNumberList.isNullOrEmpty()) {
          context.getString(R.string.unknown_number)
        } else contact.contactModel?.phoneNumberList?.get(0)?.phoneNumber ?: context.getString(R.string.unknown_number)
        // A contact with no model or no display name shows the unknown-name string in both name
        // fields.
        val name = contact.contactModel?.displayName ?: context.getString(R.string.unknown_name)
        tvname.text=name
        tvName.text = context.getString(R.string.name, name)
        number.text = context.getString(R.string.number, phonenumber)
        save.setOnClickListener(ContactSaveListener(contact,phonenumber,context,contactDialog))
        // Both buttons get a ContactActionListener with the same values, and only the argument
        // order differs, which picks the constructor used.
        copy.setOnClickListener(ContactActionListener(context,phonenumber,contactDialog))
        call.setOnClickListener(ContactActionListener(phonenumber,context,contactDialog))
        img.setOnClickListener(DialogDismissListener(contactDialog,2))
        contactDialog.show()

      } // Show Contact
      2->{
        val adapter = payload as SmsAdapter
        val sms = extra as Sms
        val context = adapter.activity
        val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView      = mInflater.inflate(R.layout.dialog_sms, null, false)
        // The dialog is stored on the adapter as soon as it is created, before it is shown.
        val smsDialog          = Dialog(context).also { adapter.dialog=it }
        try {
          // Uses the same window setup and NullPointerException handling as the contact dialog.
          smsDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
          smsDialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
          smsDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
          )
        } catch (e: NullPointerException) {
          Log.e("BackupSmsDetailAdapter", "createDialog: $e")
        }
        smsDialog.setContentView(mView)
        val tvnumber = mView.findViewById<TextView>(R.id.tv_number)!!
        val tvDateTime = mView.findViewById<TextView>(R.id.tv_date_time)!!
        val tvShareMessage = mView.findViewById<TextView>(R.id.tvMessage)!!
        val copy = mView.findViewById<Button>(R.id.btn_copy)!!
        val forward = mView.findViewById<Button>(R.id.btn_forward)!!
        val img = mView.findViewById<ImageView>(R.id.img_close)!!
        tvnumber.text = sms.address
        // The date value goes to Date as epoch milliseconds and is formatted with a 12-hour clock.
        tvDateTime.text = DateFormat.format("dd-MM-yyyy h:mm:a",
          Date(sms.date.toLong())
        ).toString()
        tvShareMessage.text = sms.body;
        // The forward button gets mode 0 and the copy button gets mode 1. The listener also
        // receives the adapter, which now holds this dialog.
        forward.setOnClickListener(SmsActionListener(adapter,context,sms,0))
        copy.setOnClickListener(SmsActionListener(adapter,context,sms,1))
        img.setOnClickListener(View.OnClickListener { smsDialog.dismiss() })
        smsDialog.show()
      } // Show Message
      3->{
        val adapter = payload as GDriveBackupAdapter
        val context =          extra as Context
        // adapter.dialog must already be set before this click, or the assertion throws. The
        // dialog is dismissed before the premium screen starts.
        val dialog = adapter.dialog!!
        dialog.dismiss()

        val premiumIntent = Intent(context, PremiumActivity::class.java)
        safedk_Context_startActivity(context,premiumIntent)
      } // Show Premium
      4->{
        val holder = payload as LanguageViewHolder
        val item = extra as Language
        val adapter = holder.adapter
        // The old index is read before selectedLanguage changes. Example: going from index 2 to
        // index 5 calls onItemClick(true) and rebinds 2 with "removeSelection" and 5 with
        // "updateSelection". Clicking the language that is already selected gives equal indices,
        // so nothing happens.
        val currentSelectedIndex   =adapter.currentList.indexOf(adapter.selectedLanguage)
        adapter.selectedLanguage  = item
        val newSelectedIndex  = adapter.currentList.indexOf(adapter.selectedLanguage)
        if (currentSelectedIndex != newSelectedIndex){
          adapter.onItemClick.invoke(true)
          adapter.notifyItemChanged(currentSelectedIndex,"removeSelection")
          adapter.notifyItemChanged(newSelectedIndex,"updateSelection");
        }
      } // Select Language
      5->{
        val fragment = payload as SettingsFragment
        val context =          extra as Context
        Analytics.getInstance().logEvent("SettingsFragment","setting_gdrive_signout_dlg_yes")
        // The client is built with an ID token request for the web client ID, email, and the
        // drive.file scope before it is used to sign out.
        val gso= GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(fragment.getString(R.string.firebase_web_client_id)).requestEmail().requestScopes(
          Scope("https://www.googleapis.com/auth/drive.file")).build()
        val client= GoogleSignIn.getClient(context,gso)
        // signOut runs asynchronously. SignOutCompleteListener gets the result and
        // SettingsListener with code 3 gets failures, while the confirm dialog closes right away
        // without waiting.
        client.signOut().addOnCompleteListener(SignOutCompleteListener(fragment)).addOnFailureListener(SettingsListener(fragment,3))
        fragment.signOutDialog.dismiss()
      } // Confirm Google SignOut
      else ->{
        // Any other kind is treated as a snackbar action: the wrapped listener runs with the
        // clicked view, then the snackbar is dismissed.
        val snackbar = payload as Snackbar
        val listener:View.OnClickListener = extra as View.OnClickListener
        listener.onClick(view)
        snackbar.dismiss()
      }
    }
  }
}
