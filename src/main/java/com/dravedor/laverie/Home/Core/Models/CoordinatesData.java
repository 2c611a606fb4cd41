/*
 * Latitude and longitude kept as strings exactly as received, so callers must parse them before
 * any arithmetic.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoordinatesData implements Serializable {
    @SerializedName("lat")
    String lat;
    @SerializedName("lng")
    String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
