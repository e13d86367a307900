/*
 * Lists Google Drive backup files in a RecyclerView from the mutable files list that callers fill.
 * It also builds, once, a bottom sheet holding the delete-confirmation layout. The row listeners
 * reach back into this adapter for that sheet, its binding, the files list, the activity and the
 * click listener. Binding a row sets its date and name text and attaches GDriveItemActionListener
 * with action 0 for delete and 1 for restore.
 */
package app.backups

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.backup2.BackupViewModel
import app.databinding.BackupDeleteDialogBinding
import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.GoogleDriveFileHolder
import com.calverel.smsrecovery.views.adapter.GDriveFilesAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class GDriveBackupAdapter internal constructor(@JvmField val clickListener: GDriveFilesAdapter.ListItemClickListener?, @JvmField val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var viewModel: BackupViewModel? = null
    /**
     * Overwritten on every bind with that row's file, so it holds the most recently bound item
     * rather than a user choice.
     */
    var selectedFile: GoogleDriveFileHolder? = null
    @JvmField val logTag = "GDriveFilesAdapter"
    @JvmField val files = ArrayList<GoogleDriveFileHolder>()
    /**
     * While an explore sheet is open, GDriveItemActionListener puts that sheet here and restores
     * this one when it is dismissed.
     */
    @JvmField var dialog: BottomSheetDialog? = BottomSheetDialog(activity, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
    val binding: BackupDeleteDialogBinding
    /**
     * Set to true when a row's options panel is first opened; nothing here sets it back.
     */
    var expanded = false

    init {
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent because the view goes into the dialog, not into the list.
        val view = inflater.inflate(R.layout.dialog_backup_delete, null)
        binding = BackupDeleteDialogBinding.bind(view)

        dialog?.setContentView(binding.root)

        // The window background is made transparent so only the inflated layout's own background
        // shows.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun getItemId(position: Int): Long {
        return files.size.toLong()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GDriveBackupViewHolder is created in onCreateViewHolder, so the cast holds for
        // every row.
        with((holder as GDriveBackupViewHolder)) {
            val dataModel = files[position]
            owner.selectedFile = dataModel
            // Example: "Backup_abc 10:15:42" becomes "abc 10:15:42"; the first ':' is at index 6,
            // so the cut ends at 9 and shows "abc 10:15". With no ':' the end index is 2 and the
            // first two characters are shown.
            val originalDate: String = owner.selectedFile!!.name.replace("Backup_", "")
            try {
                Log.d(TAG, "date: $originalDate")
                // The date is cut two characters past the first ':', as in restore. If the cut
                // throws, sizeText shows the whole stripped name, as restore passes it on.
                val updatedDate = originalDate.substring(0, originalDate.indexOf(":") + 3)
                Log.d(TAG, "date: $updatedDate")

                sizeText.text = updatedDate


            } catch (e: java.lang.Exception) {
                sizeText.text = originalDate
            }
            nameText.text = owner.selectedFile!!.name
            // The ViewModel is fetched from the activity's store on each bind; the cast throws
            // unless the activity is a FragmentActivity.
            viewModel = ViewModelProvider(activity as FragmentActivity)[BackupViewModel::class.java]
            deleteButton.setOnClickListener(
                GDriveItemActionListener(
                    this@GDriveBackupAdapter,
                    this,
                    0
                )
            )
            // Restore uses action 1 on the same listener class. Each bind makes new listeners, so
            // a recycled row never keeps the previous row's handlers.
            restoreButton.setOnClickListener(GDriveItemActionListener(this@GDriveBackupAdapter, this, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.grdrive_backup_list_item, parent, false)
        return GDriveBackupViewHolder(this, view)
    }

    companion object {
        private const val TAG = "FilesAdapter"
    }
}
