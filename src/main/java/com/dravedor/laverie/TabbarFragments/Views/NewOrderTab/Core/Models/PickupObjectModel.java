/*
 * Holds the pickup day that Gson reads from the "day" key, and turns it into a one-line label.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupObjectModel implements Serializable {
    @SerializedName("day")
    GetZoneDayObjectModel day;

    public GetZoneDayObjectModel getDay() {
        return day;
    }

    public void setDay(GetZoneDayObjectModel day) {
        this.day = day;
    }

    @Override
    public String toString() {
        // Uppercases only the day name, then adds a space and the raw date; throws
        // NullPointerException when day or its dayname is null.
        return day.getDayname().toUpperCase()+" "+day.getDate();
    }
}
