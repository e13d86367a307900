/*
 * Wraps a Drive client and runs its requests off the calling thread as Play services Tasks.
 * uploadFile sends one zip into a given folder and resolves to the created file's id and name.
 * DriveDownloadTask reads driveService directly.
 */
package helper;

import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's Drive service helper: holds the Drive client of the signed-in account and the one
 * thread its Drive calls run on.
 */
public final class DriveServiceHelper {

    //Thread of every Drive call of this helper
    public final Executor executor = Executors.newSingleThreadExecutor();

    public final Drive driveService;

    public DriveServiceHelper(Drive driveService) {
        this.driveService = driveService;
    }

    /**
     * Uploads a backup zip into the Drive folder folderId; the task yields the new Drive file.
     */
    public Task<GoogleDriveFileHolder> uploadFile(File file, String folderId) {
        // Tasks.call runs the lambda on the single executor thread, so uploads queue behind other
        // Drive work of this helper; an exception from execute fails the returned Task.
        return Tasks.call(executor, () -> {
            // The file gets exactly one parent, so it is created only inside folderId.
            com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                    .setName(file.getName())
                    .setParents(Collections.singletonList(folderId));
            FileContent content = new FileContent("application/zip", file);
            Drive.Files.Create create = driveService.files().create(metadata, content).setFields("id, name");
            //One multipart request: backups are small zips
            create.getMediaHttpUploader().setDirectUploadEnabled(true);
            com.google.api.services.drive.model.File driveFile = create.execute();
            GoogleDriveFileHolder holder = new GoogleDriveFileHolder();
            holder.setId(driveFile.getId());
            holder.setName(driveFile.getName());
            return holder;
        });
    }
}
