/*
 * Reads the settings row by its id, either once or as LiveData that emits again after each save,
 * and writes the row back whole.
 */
package storage.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calverel.smsrecovery.model.SettingsModel;

/**
 * The app keeps its settings in one row of settings_table, with settingsID 0.
 */
@Dao
public interface SettingsDao {

    /**
     * Returns null until a row with that id has been saved.
     */
    @Query("SELECT * FROM settings_table WHERE settingsID = :settingsID ")
    SettingsModel getSettings(int settingsID);

    @Query("SELECT * FROM settings_table WHERE settingsID = :settingsID ")
    LiveData<SettingsModel> observeSettings(int settingsID);

    // Saving replaces the row with the same settingsID.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveSettings(SettingsModel settingsModel);
}
