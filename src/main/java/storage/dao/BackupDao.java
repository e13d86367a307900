/*
 * Room data-access interface for backup_details. It reads all rows either once or as LiveData,
 * finds the newest row or a row by its path, and writes or deletes single rows.
 */
package storage.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calverel.smsrecovery.model.BackupDetails;

import java.util.List;

/**
 * Rows of backup_details, one per backup made, imported or uploaded.
 */
@Dao
public interface BackupDao {

    @Query("SELECT * FROM backup_details")
    List<BackupDetails> getAllBackups();

    @Query("SELECT * FROM backup_details")
    LiveData<List<BackupDetails>> getAllBackupsLive();

    /**
     * Newest means the highest backupID. With an empty table Room returns null.
     */
    @Query("SELECT * FROM backup_details ORDER by backupID desc LIMIT 1")
    BackupDetails getLatestBackup();

    @Query("SELECT * FROM backup_details ORDER by backupID desc LIMIT 1")
    LiveData<BackupDetails> observeLatestBackup();

    /**
     * Matches the stored path exactly, and returns null when no row has it.
     */
    @Query("SELECT * FROM backup_details where backupPath=:backupPath")
    BackupDetails getBackupDetailsByPath(String backupPath);

    // A row with the same backupID is replaced, so saving updated details rewrites that backup.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBackupDetails(BackupDetails backupDetails);

    @Delete
    void deleteBackupDetails(BackupDetails backupDetails);
}
