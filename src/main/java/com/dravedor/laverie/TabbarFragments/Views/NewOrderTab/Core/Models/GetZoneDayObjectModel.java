/*
 * Plain Gson and Serializable holder for one scheduling day of a zone, where every value, date,
 * time and interval included, stays the raw string the server sent, with no parsing or checks. The
 * pickup and drop-off models each wrap one instance under their "day" key, and their toString
 * reads dayname and date from it.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetZoneDayObjectModel implements Serializable {
    @SerializedName("date")
    String date;
    @SerializedName("dayname")
    String dayname;
    @SerializedName("time")
    String time;
    /**
     * The JSON keys use snake case here but camel case in "dateDisplay" below, so each annotation
     * must match the server key exactly, or Gson leaves that field null.
     */
    @SerializedName("dayname_display")
    String dayname_display;
    @SerializedName("dateDisplay")
    String dateDisplay;
    @SerializedName("interval")
    String interval;
    @SerializedName("zone_id")
    String zone_id;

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

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
