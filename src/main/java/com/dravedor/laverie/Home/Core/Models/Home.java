/*
 * Holds one place entry that Gson fills from JSON: its id, name, a list of coordinates, an
 * availability flag and a nested details object. The accessors only read and write those fields.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Home implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Package-private and without its own access modifier, unlike the other fields, so classes in
     * this package can reach it directly as well as through the accessors.
     */
    @SerializedName("coordinates")
    ArrayList<CoordinatesData> coordinates;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    @SerializedName("isAvailable")
    private String isAvailable;

    @SerializedName("locationDetails")
    private LocationDetailsData locationDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CoordinatesData> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<CoordinatesData> coordinates) {
        this.coordinates = coordinates;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public LocationDetailsData getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(LocationDetailsData locationDetails) {
        this.locationDetails = locationDetails;
    }
}
