/*
 * Gson model for a user's last saved location, nested in ImageSliderResultModel under the
 * lastLocation key. Identifiers and status are kept as Strings, not numbers, and any missing key
 * leaves its field null. The zone field is a nested object parsed from the same JSON, while
 * zone_id is a separate string. The two setters are independent, so updating one does not change
 * the other, and callers that edit either must keep them consistent themselves.
 */
package com.dravedor.laverie.Webservices.Home.Models;

import com.google.gson.annotations.SerializedName;
import com.dravedor.laverie.Home.Core.Models.ZonesModel;

import java.io.Serializable;

public class LastLocationModel implements Serializable
{

    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("address_details")
    private String address_details;
    /**
     * Raw text from the server; this class does not check it against any set of allowed values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("map_name")
    private String map_name;
    @SerializedName("location_name")
    private String location_name;
    @SerializedName("buildingNumber")
    private String buildingNumber;
    @SerializedName("zone_id")
    private String zone_id;
    /**
     * Because this class is Serializable, serializing an instance also serializes this nested
     * object. Java serialization therefore requires ZonesModel to be Serializable as well, or
     * writing fails with NotSerializableException.
     */
    @SerializedName("zone")
    private ZonesModel zone;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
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
}
