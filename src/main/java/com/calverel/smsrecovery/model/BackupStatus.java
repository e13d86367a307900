/*
 * Fixed once built: both fields are set only by the constructor, so a receiver reads an outcome
 * that cannot change under it.
 */
package com.calverel.smsrecovery.model;

/**
 * Outcome of a backup run, posted to the screens that wait for it: a status text ("success",
 * "select_content" or "") and the details of the backup made, if any.
 */
public class BackupStatus {

    private String status;

    private BackupDetails backupDetails;

    public BackupStatus(String status, BackupDetails backupDetails) {
        this.status = status;
        this.backupDetails = backupDetails;
    }

    public BackupDetails getBackupDetails() {
        return backupDetails;
    }

    public String getStatus() {
        return status;
    }

}
