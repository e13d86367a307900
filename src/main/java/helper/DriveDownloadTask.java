/*
 * Callable with two modes, picked by which constructor was used: a non-null targetFile means
 * download, otherwise folder lookup. Download streams the Drive file's bytes into the local file
 * and returns null. Lookup searches for a non-trashed folder with the exact name, takes the first
 * hit or creates a new folder, and returns the folder's id and name in a GoogleDriveFileHolder.
 */
package helper;

import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Drive work run on a helper's executor. Made with a folder name it finds that folder, creating
 * it when absent, and yields it; made with a file and a Drive file id it downloads the Drive file
 * into the file and yields null.
 */
public final class DriveDownloadTask implements Callable<Object> {

    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    public final DriveServiceHelper helper;
    public final String folderName;
    public final File targetFile;
    public final String fileId;

    public DriveDownloadTask(DriveServiceHelper helper, String folderName) {
        this.helper = helper;
        this.folderName = folderName;
        this.targetFile = null;
        this.fileId = null;
    }

    public DriveDownloadTask(DriveServiceHelper helper, File targetFile, String fileId) {
        this.helper = helper;
        this.folderName = null;
        this.targetFile = targetFile;
        this.fileId = fileId;
    }

    @Override
    public final Object call() throws Exception {
        if (targetFile != null) {
            // try-with-resources closes the stream even when the download throws, and the
            // exception still propagates to the caller.
            try (OutputStream outputStream = new FileOutputStream(targetFile)) {
                helper.driveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            }
            return null;
        }
        // Single quotes in the name are backslash-escaped so they cannot close the query's string
        // literal; a name like it's is sent as it\'s.
        FileList folders = helper.driveService.files().list()
                .setQ("mimeType = '" + FOLDER_MIME_TYPE + "' and name = '" + folderName.replace("'", "\\'") + "' and trashed = false")
                .setSpaces("drive")
                .setFields("files(id, name)")
                .execute();
        com.google.api.services.drive.model.File folder;
        if (folders.getFiles() != null && !folders.getFiles().isEmpty()) {
            // Several folders can share a name; the first one listed is used.
            folder = folders.getFiles().get(0);
        } else {
            com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                    .setName(folderName)
                    .setMimeType(FOLDER_MIME_TYPE);
            // No parents are set, so the new folder is created in the Drive root.
            folder = helper.driveService.files().create(metadata).setFields("id, name").execute();
        }
        GoogleDriveFileHolder holder = new GoogleDriveFileHolder();
        holder.setId(folder.getId());
        holder.setName(folder.getName());
        return holder;
    }
}
