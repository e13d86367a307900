/*
 * Serves both as a Room entity and as a backup item. The annotations map it to recent_sms, while
 * the bean accessors let the cursor readers, Gson and the restore step work on it field by field.
 */
package com.calverel.smsrecovery.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One SMS, as read from the SMS provider into a backup and as queued in recent_sms by the live
 * backup. Every column except id is stored as text, as the provider gives it.
 */
@Entity(tableName = "recent_sms")
public class Sms {

    //Phone number of the other party
    private String address;

    //Time received, in epoch milliseconds
    private String date;

    //Provider message type (1 inbox, 2 sent)
    private String type;

    //Message text
    private String body;

    //Read flag
    private String read;

    //Time sent, in epoch milliseconds
    private String dateSend;

    //Service center address
    private String service_center;

    //id of message is primary key
    @PrimaryKey
    private long id;

    //Whether the message is ticked in a list
    @Ignore
    private boolean selected;

    /**
     * A no-argument constructor, so rows and JSON items can be built empty and then filled through
     * the setters.
     */
    public Sms() {
    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    /**
     * Restore writes this value back as Telephony.Sms.DATE_SENT.
     */
    public String getDateSend() {
        return dateSend;
    }

    /**
     * This is the primary key, so two messages with the same id cannot both be stored in
     * recent_sms.
     */
    public long getId() {
        return id;
    }

    public String getRead() {
        return read;
    }

    /**
     * Room takes column names from the fields by default, so renaming service_center changes the
     * recent_sms column.
     */
    public String getService_center() {
        return service_center;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateSend(String dateSend) {
        this.dateSend = dateSend;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setService_center(String service_center) {
        this.service_center = service_center;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
