/*
 * Holds one location record that Gson builds from JSON, matching each field to the key named in
 * its @SerializedName annotation. The getters and setters read and write those fields with no
 * validation. Apart from coordinates, every field is a String, so ids and status must be parsed by
 * callers that need numbers.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EditLocationResult implements Serializable {

    @SerializedName("id")
    String id;
    @SerializedName("user_id")
    String user_id;

    @SerializedName("address_details")
    String address_details ;

    /**
     * A list here, whereas AddLocationResult holds a single object, so the JSON "coordinates"
     * value must be an array for Gson to read it. getCoordinates returns this same list, so
     * changes a caller makes to it show up in this object.
     */
    @SerializedName("coordinates")
    ArrayList<EditLocationCoordinates> coordinates;

    @SerializedName("status")
    String status;
    @SerializedName("map_name")
    String map_name;
    @SerializedName("location_name")
    String location_name;

    @SerializedName("buildingNumber")
    String buildingNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress_details() {
        return address_details;
    }

    public void setAddress_details(String address_details) {
        this.address_details = address_details;
    }

    public ArrayList<EditLocationCoordinates> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<EditLocationCoordinates> coordinates) {
        this.coordinates = coordinates;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }
}
