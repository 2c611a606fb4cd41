/*
 * Holds one saved location of a user as Gson reads it from JSON, with a single coordinates object
 * and a nested zone. toString joins three of the fields in upper case, and it is the only member
 * with logic. Because that method dereferences fields without checks, it fails when Gson leaves
 * any of those fields null.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListLocationsAttachedToUserArrayResult implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("address_details")
    private String address_details;

    /**
     * A single CoordinatesData here, while Home holds a list of the same type, so the JSON value
     * must be an object.
     */
    @SerializedName("coordinates")
    CoordinatesData coordinates;

    @SerializedName("status")
    private String status;

    @SerializedName("map_name")
    private String map_name;

    @SerializedName("location_name")
    private String location_name;
    @SerializedName("buildingNumber")
    private String buildingNumber;
    /**
     * Nested zone object; it stays null when the JSON has no "zone" key.
     */
    @SerializedName("zone")
    ZonesModel zone;

    public CoordinatesData getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CoordinatesData coordinates) {
        this.coordinates = coordinates;
    }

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

    public ZonesModel getZone() {
        return zone;
    }

    public void setZone(ZonesModel zone) {
        this.zone = zone;
    }

    @Override
    public String toString() {
        // Example: status "active", buildingNumber "12b", map_name "main st" give "ACTIVE, 12B,
        // MAIN ST". A null value in any of the three throws NullPointerException, and toUpperCase
        // follows the default locale.
        return (status.toUpperCase() + ", " + buildingNumber.toUpperCase() + ", " + map_name.toUpperCase());
    }
}
