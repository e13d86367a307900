package com.calverel.smsrecovery.model;

import android.os.Environment;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.calverel.ez.recover.deleted.messages.R;

import utils.PreferenceHelper;

/**
 * Room entity holding app settings, keyed by settingsID. The field comments state what each option
 * means, and none of the setters check their values.
 */
@Entity(tableName = "settings_table")
public class SettingsModel {

    //id of settings is primary key
    @PrimaryKey
    private int settingsID;

    //String representation of drive email Account
    private String driveEmailStr;

    //Backup email
    private String backupEmailStr;

    //Default path of local backups
    private String backupDefaultPath;

    //Boolean about enable backups of messages
    private boolean backupMessages;

    //Boolean about enable backups of callLogs
    private boolean backupCallLogs;

    //Boolean about enable backups of contacts
    private boolean backupContacts;

    //Boolean about enable backups through email
    private boolean backupEmail;

    //Boolean about enable backups locally
    private boolean backupLocally;

    //Boolean about enable backups through google drive
    private boolean backupGoogleDrive;

    //Boolean about enable backups through drop box
    private boolean backupDropBox;

    //Boolean about enable scheduling in app
    private boolean schedulingEnabled;

    //String representation of scheduled backup time
    private String schedulingTime;

    //Backup schedule interval
    private String schedulingBackupInterval;

    //Enable Dark mode
    private boolean enableDarkMode;

    //Disable notifications
    private boolean disableNotifications;

    @Ignore
    public SettingsModel() {
        settingsID = 0;
        driveEmailStr = "";
        backupEmailStr = "";
        schedulingTime = "";
        // Builds the local path from the app name read through PreferenceHelper, so
        // PreferenceHelper must be able to read resources when this runs. If the name resolves to
        // Foo, the path is "<external storage root>/Foo/", ending in a slash.
        backupDefaultPath = Environment.getExternalStorageDirectory() + "/" + PreferenceHelper.getResString(R.string.app_name) + "/";
        schedulingBackupInterval = "";
        schedulingEnabled = false;
    }

    /**
     * There is no parameter for backupDropBox, so an instance built here keeps it false until
     * setBackupDropBox is called. Strings are stored as given, null included.
     */
    public SettingsModel(int settingsID, String driveEmailStr, String backupEmailStr, String backupDefaultPath, boolean backupMessages, boolean backupCallLogs, boolean backupContacts, boolean backupEmail, boolean backupLocally, boolean backupGoogleDrive, boolean schedulingEnabled, String schedulingTime, String schedulingBackupInterval, boolean enableDarkMode, boolean disableNotifications) {
        this.settingsID = settingsID;
        this.driveEmailStr = driveEmailStr;
        this.backupEmailStr = backupEmailStr;
        this.backupDefaultPath = backupDefaultPath;
        this.backupMessages = backupMessages;
        this.backupCallLogs = backupCallLogs;
        this.backupContacts = backupContacts;
        this.backupEmail = backupEmail;
        this.backupLocally = backupLocally;
        this.backupGoogleDrive = backupGoogleDrive;
        this.schedulingEnabled = schedulingEnabled;
        this.schedulingTime = schedulingTime;
        this.schedulingBackupInterval = schedulingBackupInterval;
        this.enableDarkMode = enableDarkMode;
        this.disableNotifications = disableNotifications;
    }

    public String getBackupDefaultPath() {
        return backupDefaultPath;
    }

    public String getBackupEmailStr() {
        return backupEmailStr;
    }

    public String getDriveEmailStr() {
        return driveEmailStr;
    }

    public String getSchedulingBackupInterval() {
        return schedulingBackupInterval;
    }

    public String getSchedulingTime() {
        return schedulingTime;
    }

    public int getSettingsID() {
        return settingsID;
    }

    public boolean isBackupCallLogs() {
        return backupCallLogs;
    }

    public boolean isBackupContacts() {
        return backupContacts;
    }

    public boolean isBackupDropBox() {
        return backupDropBox;
    }

    public boolean isBackupEmail() {
        return backupEmail;
    }

    public boolean isBackupGoogleDrive() {
        return backupGoogleDrive;
    }

    public boolean isBackupLocally() {
        return backupLocally;
    }

    public boolean isBackupMessages() {
        return backupMessages;
    }

    public boolean isDisableNotifications() {
        return disableNotifications;
    }

    public boolean isEnableDarkMode() {
        return enableDarkMode;
    }

    public boolean isSchedulingEnabled() {
        return schedulingEnabled;
    }

    public void setBackupCallLogs(boolean backupCallLogs) {
        this.backupCallLogs = backupCallLogs;
    }

    public void setBackupContacts(boolean backupContacts) {
        this.backupContacts = backupContacts;
    }

    public void setBackupDefaultPath(String backupDefaultPath) {
        this.backupDefaultPath = backupDefaultPath;
    }

    public void setBackupDropBox(boolean backupDropBox) {
        this.backupDropBox = backupDropBox;
    }

    public void setBackupEmail(boolean backupEmail) {
        this.backupEmail = backupEmail;
    }

    public void setBackupEmailStr(String backupEmailStr) {
        this.backupEmailStr = backupEmailStr;
    }

    public void setBackupGoogleDrive(boolean backupGoogleDrive) {
        this.backupGoogleDrive = backupGoogleDrive;
    }

    public void setBackupLocally(boolean backupLocally) {
        this.backupLocally = backupLocally;
    }

    public void setBackupMessages(boolean backupMessages) {
        this.backupMessages = backupMessages;
    }

    public void setDisableNotifications(boolean disableNotifications) {
        this.disableNotifications = disableNotifications;
    }

    public void setDriveEmailStr(String driveEmailStr) {
        this.driveEmailStr = driveEmailStr;
    }

    public void setEnableDarkMode(boolean enableDarkMode) {
        this.enableDarkMode = enableDarkMode;
    }

    public void setSchedulingBackupInterval(String schedulingBackupInterval) {
        this.schedulingBackupInterval = schedulingBackupInterval;
    }

    public void setSchedulingEnabled(boolean schedulingEnabled) {
        this.schedulingEnabled = schedulingEnabled;
    }

    public void setSchedulingTime(String schedulingTime) {
        this.schedulingTime = schedulingTime;
    }

    public void setSettingsID(int settingsID) {
        this.settingsID = settingsID;
    }

}
