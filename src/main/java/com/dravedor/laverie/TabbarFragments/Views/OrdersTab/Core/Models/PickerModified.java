/*
 * Holds one DayPickerModified under the JSON key "day"; it has the same shape as DropoffModified.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickerModified implements Serializable {
    @SerializedName("day")
    DayPickerModified day;

    public DayPickerModified getDay() {
        return day;
    }

    public void setDay(DayPickerModified day) {
        this.day = day;
    }

    @Override
    public String toString() {
        // For dayname "mon" this gives "MON " followed by the date. A null day, dayname or date
        // throws NullPointerException.
        return day.getDayname().toUpperCase() + " " + day.getDate().toString();
    }
}
