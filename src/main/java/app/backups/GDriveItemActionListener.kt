/*
 * Handles clicks on a Drive backup row, with behaviour chosen by an integer action: 0 opens the
 * adapter's delete sheet, 1 restores, 2 toggles the row's options panel, 3 downloads and any other
 * value explores. The delete, restore, download and explore paths read the file at the holder's
 * current adapter position from the adapter's files list. Restore, download and explore hand that
 * file to the adapter's clickListener. The explore path puts its own bottom sheet into
 * adapter.dialog while it is open and restores the previous one on dismiss.
 */
package app.backups

import ads.manager.MediationAdManager
import analytics.Analytics
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.calverel.ez.recover.deleted.messages.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import utils.PreferenceHelper

class GDriveItemActionListener(val adapter: GDriveBackupAdapter, val holder: GDriveBackupViewHolder, val action: Int) : View.OnClickListener {

    /**
     * The two-argument form builds the row expander, action 2.
     */
    constructor(holder: GDriveBackupViewHolder, adapter: GDriveBackupAdapter) : this(adapter, holder, 2)

    override fun onClick(v: View?) {
        when (action) {
            0 -> { //delete
                Analytics.getInstance().logEvent(adapter.logTag, "mybackup_gdrive_more_delete")
                // The file is captured before the sheet opens so that the Yes listener deletes
                // this row's file.
                val file = adapter.files[holder.adapterPosition]
                if (adapter.dialog != null) {
                    MediationAdManager.getInstance()
                        .showMediumRectangle(adapter.activity, adapter.binding!!.adView, "deleteDriveBackup_mr")
                    // The sheet and its buttons are shared by all rows, so the listeners are
                    // reassigned each time the sheet opens.
                    adapter.binding!!.btnNo.setOnClickListener(ShareBackupListener(adapter,1))
                    adapter.binding!!.btnYes.setOnClickListener(DriveFileDeleteListener(adapter, file, adapter.activity))
                    adapter.dialog!!.show()
                }
            }
            1 -> { //restore
                Analytics.getInstance().logEvent(adapter.logTag, "mybackup_gdrive_more_restore")
                val file = adapter.files[holder.adapterPosition]
                val originalDate = file.name!!.replace("Backup_", "")
                var updatedDate = originalDate
                try {
                    Log.d(TAG, "date: $originalDate")
                    // This is the same cut as in the adapter's bind: "abc 10:15:42" becomes "abc
                    // 10:15". If the cut throws, updatedDate keeps the full stripped name.
                    updatedDate = originalDate.substring(0, originalDate.indexOf(":") + 3)
                    Log.d(TAG, "date: $updatedDate")
                } catch (e: Exception) {
                }
                // The last argument is false here and true in the download branch.
                adapter.clickListener!!.onFileSelected(adapter.files[holder.adapterPosition], updatedDate, false)
            }
            2 ->{
                // Opening the panel turns the arrow 180 degrees and marks the adapter expanded;
                // closing turns it back but leaves expanded unchanged.
                if (holder.moreOptions.visibility == View.GONE) {
                    holder.moreOptions.visibility = View.VISIBLE
                    holder.locateImage.rotation = 180f
                    if (!adapter.expanded) {
                        adapter.expanded = true
                    }
                    return
                }
                holder.moreOptions.visibility = View.GONE
                holder.locateImage.rotation = 0f
                return
            }
            3 ->{
                val tag = "TAG"
                // If logging the event throws, the download is abandoned before any file is read.
                try {
                    Analytics.getInstance().logEvent(adapter.logTag, "mybackup_gdrive_more_download")
                } catch (e: java.lang.Exception) {
                    Log.e(tag, "onClick: " + e.message)
                    return
                }

                try {
                    val file = adapter.files[holder.adapterPosition]
                    // Download uses file.date unchanged for the text and the listener. A null date
                    // throws to the outer catch, so onFileSelected is not reached.
                    val originalDate: String = file.date!!
                    try {
                        Log.d(TAG, "date: $originalDate")
                        holder.sizeText.text = originalDate

                    } catch (e: java.lang.Exception) {
                    }

                    adapter.clickListener?.onFileSelected(adapter.files[holder.adapterPosition], originalDate, true)
                } catch (e: java.lang.Exception) {
                    Log.e(tag, "onClick: " + e.message)
                }
            }
            else ->{
                Analytics.getInstance().logEvent(adapter.logTag, "mybackup_gdrive_explore")
                // With ads disabled, the file goes straight to onFileExplore. Otherwise a
                // subscribe prompt is shown and the file is not explored here.
                if (PreferenceHelper.getBoolean("is_ads_disabled"))
                    adapter.clickListener?.onFileExplore(adapter.files[holder.adapterPosition])
                else {

                    val activity = adapter.activity
                    val inflater = activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_explore_backup, null, false)

                    // The adapter's current sheet is saved so that the dismiss listener can put it
                    // back.
                    val deleteDialog = adapter.dialog
                    val dialog = BottomSheetDialog(activity).also {
                        // Until dismissed, adapter.dialog points to this sheet rather than the delete
                        // dialog built in the adapter.
                        adapter.dialog = it
                    }
                    dialog.setOnDismissListener { adapter.dialog = deleteDialog }

                    try {
                        // A null window only logs the error, and the sheet is still shown.
                        dialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                    } catch (e: NullPointerException) {
                        Log.e(adapter.logTag, "createDialog: $e")
                    }

                    dialog.setContentView(dialogView)

                    val btn: Button = dialogView.findViewById<Button>(R.id.btn_subscribe)!!
                    val img_dismiss: ImageView = dialogView.findViewById<ImageView>(R.id.img_close)!!
                    // The close icon and the subscribe button get listeners that hold the adapter,
                    // so they can act on the sheet stored in adapter.dialog.
                    img_dismiss.setOnClickListener(ShareBackupListener(adapter, 0))
                    btn.setOnClickListener(ClickHandler(3, adapter, activity))
                    dialog.show()
                }
            }
        }
    }

    companion object {
        private const val TAG = "FilesAdapter"
    }
}
