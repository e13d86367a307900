/*
 * Declares the Room database over the three listed entity classes at schema version 4, with no
 * exported schema file; Room's generated subclass implements each abstract accessor to return that
 * table's DAO.
 */
package com.calverel.smsrecovery.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.model.Sms;

import storage.dao.BackupDao;
import storage.dao.SmsDao;
import storage.dao.SettingsDao;

@Database(entities = {SettingsModel.class, BackupDetails.class, Sms.class}, version = 4, exportSchema = false)
@TypeConverters
public abstract class AppDatabase extends RoomDatabase {

    public abstract SmsDao smsDao();

    public abstract BackupDao backupDao();

    public abstract SettingsDao settingsDao();

}
