/*
 * Declares the callbacks by which a Drive file list reports a file being selected with its date
 * and backup flag, explored, or deleted.
 */
package com.calverel.smsrecovery.views.adapter

import com.calverel.smsrecovery.model.GoogleDriveFileHolder

class GDriveFilesAdapter {
    interface ListItemClickListener {
        fun onFileSelected(
            driveFileItem: GoogleDriveFileHolder?,
            date: String?,
            isBackup: Boolean
        )

        fun onFileExplore(driveFileItem: GoogleDriveFileHolder?)

        fun onFileDelete(driveFileItem: GoogleDriveFileHolder?)
    }
}
