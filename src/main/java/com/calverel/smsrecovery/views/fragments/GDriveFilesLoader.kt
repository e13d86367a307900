/*
 * Turns a database snapshot of Drive backup entries into GoogleDriveFileHolder objects with parsed
 * dates, then shows them in a GDriveBackupListFragment. load is a suspend function that walks the
 * snapshot on the caller's dispatcher and appends each new, named and parseable entry to the
 * shared files list. It then switches to the main dispatcher only for completedLoadingFiles, which
 * rebuilds the RecyclerView layout and either replaces the adapter's contents or shows the empty
 * state.
 */
package com.calverel.smsrecovery.views.fragments

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.GoogleDriveFileHolder
import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GDriveFilesLoader(
    private val snapshot: DataSnapshot,
    private val files: MutableList<GoogleDriveFileHolder>,
    private val fragment: GDriveBackupListFragment,
    private val mainHandler: Handler
) {
    suspend fun load() {
        Log.d("Dispatcher", "onDataChange: IO Dispatcher1")

        snapshot.children.forEach { child ->
            if (child.exists()) {

                child.getValue(GoogleDriveFileHolder::class.java)
                    ?.apply {
                        // Skips entries with no name and entries equal to one already in files, so
                        // loading again into the same list adds no duplicates.
                        if (name != null && !files.contains(this)) {
                            var dateText = name!!.replace("Backup_", "")
                            try {
                                Log.d("FilesAdapter", "date: $dateText")
                                // For example, if the first colon is at index 13, the substring
                                // keeps indices 0 to 15. With no colon, indexOf gives -1 and only
                                // two characters are kept. With fewer than two characters after
                                // the colon, substring throws, and the entry is dropped in the
                                // catch.
                                val colonIndex = dateText.indexOf(":")
                                // Keep the date up to the two minute digits after the first colon
                                val lengthOfStringTill2Minutes = colonIndex + 3
                                dateText = dateText.substring(0, lengthOfStringTill2Minutes)
                                Log.d("FilesAdapter", "date: $dateText")
                                // The entry is added only if the date conversion does not throw,
                                // so every holder in files has its date set.
                                date = fragment.convertStringIntoDateTime(dateText.replace("EZ_", ""))
                                files.add(this)
                            } catch (e: Exception) {
                                // A failed entry is not added, but a list refresh is still posted
                                // to the main thread through the handler.
                                mainHandler.post {
                                    fragment.driveAdapter.notifyDataSetChanged()
                                }
                                Log.d(fragment.tag, "onDataChange: ${e.message}")
                            }

                        }
                    }
            }
        }

        // The view and adapter changes must run on the main thread, so only this step leaves the
        // calling dispatcher.
        withContext(Dispatchers.Main) {
            completedLoadingFiles(fragment, files)
        }
        Log.d("Dispatcher", "onDataChange: IO Dispatcher1 END")
    }
}

/**
 * Shows the loaded Drive backups in the fragment's list, the last one on top. An empty list shows
 * the empty state and hides the list, header and action rows.
 */
fun completedLoadingFiles(fragment: GDriveBackupListFragment, files: MutableList<GoogleDriveFileHolder>) {
    Log.d("Dispatcher", "onDataChange: Main Dispathcer1")
    val layoutManager = LinearLayoutManager(fragment.context)
    layoutManager.reverseLayout = true
    layoutManager.stackFromEnd = true
    fragment.binding.recyclerView.layoutManager = layoutManager
    Log.d(fragment.tag, "onDataChange: list size =  " + files.size)
    if (files.size > 0) {
        fragment.binding.emptyState.visibility = View.GONE
        fragment.binding.recyclerView.visibility = View.VISIBLE
        fragment.binding.headerLayout.visibility = View.VISIBLE
        fragment.binding.actionLayout.visibility = View.VISIBLE
        // Clearing before addAll makes the adapter's list an exact copy of files, not an
        // accumulation of earlier loads.
        fragment.driveAdapter.files.clear()
        fragment.driveAdapter.files.addAll(files)
        fragment.driveAdapter.notifyDataSetChanged()
    } else {
        // The adapter's earlier contents stay in place here and are only hidden along with the
        // list.
        fragment.binding.emptyState.visibility = View.VISIBLE
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.binding.headerLayout.visibility = View.GONE
        fragment.binding.actionLayout.visibility = View.GONE
        fragment.binding.emptyMessageText.setText(R.string.no_backup_available)
    }
    Log.d("Dispatcher", "onDataChange: Main Dispathcer1 END")
}
