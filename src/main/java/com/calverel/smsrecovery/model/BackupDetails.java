/*
 * Room entity describing one backup, stored as a row of the "backup_details" table and keyed by a
 * caller-assigned id. Besides its location, time, date, size and type, each record holds the drive
 * id and accounts used for upload, whether it was uploaded, and item counts for messages, call
 * logs and contacts. Counts and size are kept as strings, not numbers. Being Serializable, a
 * record can be passed whole through an Android Bundle or Intent extra.
 */
package com.calverel.smsrecovery.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Every non-static field becomes a column of "backup_details"; the getters and setters below are
 * what Room uses to read and write them.
 */
@Entity(tableName = "backup_details")
public class BackupDetails implements Serializable {

    //id of backup is primary key
    @PrimaryKey
    private long backupID = 0;

    //Path of backup file
    private String backupPath;

    //Time of backup
    private String backupTime;

    //Date of backup
    private String backupDate;

    //Size of backup file
    private String backupSize;

    //Backup type
    private String backupType;

    //Drive id of uploaded backup
    private String backupDriveID;

    //Number of messages
    private String backupSmsCount;

    //Number of call logs
    private String backupLogsCount;

    //Number of contacts
    @ColumnInfo
    private String backupContactsCount = "n/a";

    //Drive account
    private String backupDriveAccount;

    //Email account
    private String backupEmailAccount;

    //Whether the backup was uploaded
    private boolean backupUploaded;

    public BackupDetails() {
        this.backupID = 0;
        this.backupPath = "";
        this.backupDate = "";
        this.backupType = "";
        this.backupDriveID = "";
        this.backupSmsCount = "";
        this.backupLogsCount = "";
        this.backupContactsCount = "n/a";
        this.backupDriveAccount = "";
        this.backupEmailAccount = "";
        this.backupUploaded = false;
    }

    /**
     * Arguments follow a fixed order with many adjacent Strings, which the compiler cannot tell
     * apart. For example, time comes before date, and size comes right after date. Swapping two of
     * them compiles but stores values in the wrong columns. Here backupContactsCount takes
     * saveContacts as given, so it is only "n/a" if the caller passes that.
     */
    public BackupDetails(long id, boolean isUploaded, String path, String timeOfBackup, String dateOfBackup,
                         String sizeOfBackup, String type, String driveID, String smsCount, String logsCount, String saveContacts, String accDrive, String emailAcc) {
        this.backupID = id;
        this.backupUploaded = isUploaded;
        this.backupPath = path;
        this.backupTime = timeOfBackup;
        this.backupDate = dateOfBackup;
        this.backupSize = sizeOfBackup;
        this.backupType = type;
        this.backupDriveID = driveID;
        this.backupSmsCount = smsCount;
        this.backupLogsCount = logsCount;
        this.backupContactsCount = saveContacts;
        this.backupDriveAccount = accDrive;
        this.backupEmailAccount = emailAcc;
    }

    /**
     * Returns "n/a" for a record built with the no-arg constructor and never updated.
     */
    public String getBackupContactsCount() {
        return backupContactsCount;
    }

    public String getBackupDate() {
        return backupDate;
    }

    public String getBackupDriveAccount() {
        return backupDriveAccount;
    }

    public String getBackupDriveID() {
        return backupDriveID;
    }

    public String getBackupEmailAccount() {
        return backupEmailAccount;
    }

    public long getBackupID() {
        return backupID;
    }

    public String getBackupLogsCount() {
        return backupLogsCount;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public String getBackupSize() {
        return backupSize;
    }

    public String getBackupSmsCount() {
        return backupSmsCount;
    }

    /**
     * Can return null, because the no-arg constructor leaves backupTime unset.
     */
    public String getBackupTime() {
        return backupTime;
    }

    public String getBackupType() {
        return backupType;
    }

    public boolean isBackupUploaded() {
        return backupUploaded;
    }

    public void setBackupContactsCount(String backupContactsCount) {
        this.backupContactsCount = backupContactsCount;
    }

    public void setBackupDate(String backupDate) {
        this.backupDate = backupDate;
    }

    public void setBackupDriveAccount(String backupDriveAccount) {
        this.backupDriveAccount = backupDriveAccount;
    }

    public void setBackupDriveID(String backupDriveID) {
        this.backupDriveID = backupDriveID;
    }

    public void setBackupEmailAccount(String backupEmailAccount) {
        this.backupEmailAccount = backupEmailAccount;
    }

    /**
     * Changing the id of a record that is already stored changes which row it maps to, since
     * backupID is the primary key.
     */
    public void setBackupID(long backupID) {
        this.backupID = backupID;
    }

    public void setBackupLogsCount(String backupLogsCount) {
        this.backupLogsCount = backupLogsCount;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    public void setBackupSize(String backupSize) {
        this.backupSize = backupSize;
    }

    public void setBackupSmsCount(String backupSmsCount) {
        this.backupSmsCount = backupSmsCount;
    }

    public void setBackupTime(String backupTime) {
        this.backupTime = backupTime;
    }

    public void setBackupType(String backupType) {
        this.backupType = backupType;
    }

    public void setBackupUploaded(boolean backupUploaded) {
        this.backupUploaded = backupUploaded;
    }

}
