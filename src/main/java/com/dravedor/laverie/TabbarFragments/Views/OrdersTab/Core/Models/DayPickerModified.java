/*
 * Gson-mapped description of one selectable day. It holds the raw date and day name, display
 * variants of both, an interval string and a list of time strings. Fields are filled by reflection
 * from the matching @SerializedName keys, and absent keys stay null.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DayPickerModified implements Serializable {
    @SerializedName("date")
    String date;
    @SerializedName("dateDisplay")
    String dateDisplay;
    @SerializedName("dayname")
    String dayname;
    @SerializedName("dayname_display")
    String dayname_display;
    /**
     * An absent "time" key leaves this list null, not empty.
     */
    @SerializedName("time")
    ArrayList<String> time;
    @SerializedName("interval")
    String interval;

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getDateDisplay() {
        return dateDisplay;
    }

    public void setDateDisplay(String dateDisplay) {
        this.dateDisplay = dateDisplay;
    }

    public String getDayname_display() {
        return dayname_display;
    }

    public void setDayname_display(String dayname_display) {
        this.dayname_display = dayname_display;
    }

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object; setTime likewise
     * keeps the caller's list rather than a copy.
     */
    public ArrayList<String> getTime() {
        return time;
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
