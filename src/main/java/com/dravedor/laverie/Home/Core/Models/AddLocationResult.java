/*
 * Holds one location record that Gson builds from JSON, matching each field to the key named in
 * its @SerializedName annotation. The getters and setters read and write those fields with no
 * checks. Every field except coordinates is a String, so ids and status arrive as text and any
 * parsing is left to callers. Serializable works here only because AddLocationCoordinates is
 * Serializable too.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddLocationResult implements Serializable {

    @SerializedName("id")
    String id;
    @SerializedName("user_id")
    String user_id;

    @SerializedName("address_details")
    String address_details ;

    /**
     * A single object, unlike EditLocationResult's list; its class declares no fields, so Gson
     * fills nothing into it, and it stays null when the key is absent.
     */
    @SerializedName("coordinates")
    private AddLocationCoordinates coordinates;

    @SerializedName("status")
    String status;
    @SerializedName("map_name")
    String map_name;
    @SerializedName("location_name")
    String location_name;

    /**
     * This key is camelCase while the others are snake_case; the annotation must match the JSON
     * key exactly, or the field stays null.
     */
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

    public AddLocationCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(AddLocationCoordinates coordinates) {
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
