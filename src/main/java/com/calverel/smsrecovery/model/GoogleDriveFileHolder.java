/*
 * Carries a Drive file's id and name between the Drive calls and their listeners.
 * FolderIdCreatedCallback takes a folder's holder and writes its id to Firebase as
 * drive_folder_id.
 */
package com.calverel.smsrecovery.model;

/**
 * One file or folder on Google Drive. Stored as is under the Firebase record of a backup, so it
 * keeps a no-argument constructor and bean getters and setters.
 */
public class GoogleDriveFileHolder {

    //Drive id of the file
    private String id;

    //File name on Drive
    private String name;

    //Backup date shown in the Drive list, read from the name
    private String date;

    public GoogleDriveFileHolder() {
    }

    /**
     * FolderIdCreatedCallback passes this id to the database write.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
