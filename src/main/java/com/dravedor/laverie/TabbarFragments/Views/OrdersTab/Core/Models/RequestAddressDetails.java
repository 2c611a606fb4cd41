/*
 * Gson model of a saved address: ids, free-text details, names, a building number, a status and a
 * list of RequestCoordinatesData entries. Each field is read by reflection from the JSON key named
 * in its @SerializedName. All scalar fields are Strings, and keys missing from the JSON leave null
 * fields. Serializable permits writing the object with Java serialization, including its
 * coordinates list, which requires the list's elements to be serializable as well.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestAddressDetails implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("address_details")
    String address_details;
    /**
     * A missing or null "coordinates" key leaves this field null, so check it before iterating.
     */
    @SerializedName("coordinates")
    ArrayList<RequestCoordinatesData> coordinates;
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

    /**
     * Hands back the stored list itself; changes made through it alter this object.
     */
    public ArrayList<RequestCoordinatesData> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<RequestCoordinatesData> coordinates) {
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
