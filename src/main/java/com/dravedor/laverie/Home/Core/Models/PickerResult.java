/*
 * Wraps one DayPicker parsed from the JSON key "day" and renders it as text.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickerResult implements Serializable {

    @SerializedName("day")
    DayPicker day;

    public DayPicker getDay() {
        return day;
    }

    public void setDay(DayPicker day) {
        this.day = day;
    }

    @Override
    public String toString() {
        // The day name is upper-cased, then a space, then the date's own toString. Example: "mon"
        // gives "MON " followed by the date text. A null day, name or date throws.
        return  day.getDayname().toUpperCase() +" "+ day.getDate().toString();
    }
}
