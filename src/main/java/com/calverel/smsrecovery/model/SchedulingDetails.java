/*
 * Serializable holder for a backup schedule: a type string, a time string and an on/off flag. No
 * format for type or time is enforced here.
 */
package com.calverel.smsrecovery.model;

import java.io.Serializable;

public class SchedulingDetails implements Serializable {

    private String schedulingType;

    private String schedulingTime;

    private boolean schedulingEnabled;

    /**
     * Starts disabled with empty type and time, so no field is null.
     */
    public SchedulingDetails() {
        this.schedulingType = "";
        this.schedulingTime = "";
        this.schedulingEnabled = false;
    }

    /**
     * Stores the arguments as given, nulls included.
     */
    public SchedulingDetails(String type, String time, boolean enabled) {
        this.schedulingType = type;
        this.schedulingTime = time;
        this.schedulingEnabled = enabled;
    }

    public boolean getSchedulingEnabled() {
        return schedulingEnabled;
    }

    public String getSchedulingTime() {
        return schedulingTime;
    }

    public String getSchedulingType() {
        return schedulingType;
    }

    public void setSchedulingEnabled(boolean schedulingEnabled) {
        this.schedulingEnabled = schedulingEnabled;
    }

    public void setSchedulingTime(String schedulingTime) {
        this.schedulingTime = schedulingTime;
    }

    public void setSchedulingType(String schedulingType) {
        this.schedulingType = schedulingType;
    }
}
