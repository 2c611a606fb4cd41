/*
 * Holds one drop-off day that Gson fills from the "day" JSON key, and prints it as the uppercased
 * day name followed by its date.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.google.gson.annotations.SerializedName;
import com.dravedor.laverie.Home.Core.Models.DropOffDay;

import java.io.Serializable;

public class DropOffResult implements Serializable{

    @SerializedName("day")
    DropOffDay day;

    public DropOffDay getDay() {
        return day;
    }

    public void setDay(DropOffDay day) {
        this.day = day;
    }
    @Override
    public String toString() {
        // Throws NullPointerException if day or its day name is null, as when the "day" key was
        // absent from the JSON.
        return day.getDayname().toUpperCase() + " " + day.getDate();
    }
}
