package com.calverel.smsrecovery.views.fragments

import android.os.Handler
import android.util.Log
import com.calverel.smsrecovery.model.GoogleDriveFileHolder
import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns backup entries from a Firebase snapshot into files, then reports completion on the main
 * thread.
 */
class GDriveFilesLoader(
    private val snapshot: DataSnapshot,
    private val files: MutableList<GoogleDriveFileHolder>,
    private val adapter: BackupListFragment,
    private val mainHandler: Handler
) {
    suspend fun load() {
        Log.d("Dispatcher", "onDataChange: IO Dispatcher1")

        snapshot.children.forEach { snapshot1 ->
            if (snapshot1.exists()) {

                snapshot1.getValue(GoogleDriveFileHolder::class.java)
                    ?.apply {
                        // Entries without a name are skipped, and so are entries already in files,
                        // judged by GoogleDriveFileHolder equality.
                        if (name != null && !files.contains(this)) {
                            var d = name!!.replace("Backup_", "")
                            try {
                                Log.d("FilesAdapter", "date: $d")
                                val indexOf = d.indexOf(":")
                                // Keep the date up to the two minute digits after the first colon
                                val lengthOfStringTill2Minutes = indexOf + 3
                                d = d.substring(0, lengthOfStringTill2Minutes)
                                Log.d("FilesAdapter", "date: $d")
                                date = adapter.convertStringIntoDateTime(d.replace("EZ_", ""))
                                files.add(this)
                            } catch (e: Exception) {
                                // A failed parse drops the entry. The list refresh is posted
                                // through the handler because this code is not on the main thread.
                                mainHandler.post {
                                    adapter.adapter?.notifyDataSetChanged()
                                }
                                Log.d(adapter.TAG, "onDataChange: ${e.message}")
                            }

                        }
                    }
            }
        }

        // completedLoadingFiles runs once, after every child has been processed.
        withContext(Dispatchers.Main) {
            completedLoadingFiles(adapter, files)
        }
        Log.d("Dispatcher", "onDataChange: IO Dispatcher1 END")
    }
}
