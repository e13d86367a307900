/*
 * A bean with a no-argument constructor, getters and setters, so it can be built field by field
 * from a cursor row and restored by writing each field back to the call-log provider.
 */
package com.calverel.smsrecovery.model;

/**
 * One call-log entry, as read from the call log into a backup. Values are kept as text, as the
 * provider gives them.
 */
public class CallLog {

    //Phone number called or calling
    private String number;

    //Cached contact name, if any
    private String name;

    //Time of the call, in epoch milliseconds
    private String date;

    //Duration in seconds
    private String duration;

    //Call type (1 incoming, 2 outgoing, 3 missed, ...)
    private String type;

    //Whether the call log is ticked in a list
    private boolean selected;

    public CallLog() {
    }

    /**
     * Kept as text, so ordering must parse it, as CallLogComparator does; there, a value that does
     * not parse sorts last.
     */
    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    /**
     * The load and restore steps neither read nor write this flag; it starts false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
