/*
 * Data holder for an order record parsed from JSON. Gson matches each @SerializedName key to its
 * field and fills the field by reflection, so parsing does not use the setters. Every value is
 * kept as a String, including ids, dates, times and money amounts, so callers must parse a value
 * before comparing it or doing arithmetic with it. A key absent from the JSON leaves its field
 * null. Implementing Serializable lets the whole object be written out with Java serialization.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelOrderResult implements Serializable {
    /**
     * Fields have package access, so classes in this models package can read them without going
     * through the getters.
     */
    @SerializedName("id")
    String id;
    @SerializedName("userlocation_id")
    String userlocation_id;
    @SerializedName("status")
    String status;
    @SerializedName("pickup_date")
    String pickup_date;
    @SerializedName("dropoff_date")
    String dropoff_date;
    @SerializedName("pickup_time")
    String pickup_time;
    @SerializedName("dropoff_time")
    String dropoff_time;
    /**
     * subtotal, wallet and total are strings, so a value such as "12.50" needs parsing, and a
     * missing key gives null rather than zero.
     */
    @SerializedName("subtotal")
    String subtotal;
    @SerializedName("wallet")
    String wallet;
    @SerializedName("total")
    String total;
    @SerializedName("promocode")
    String promocode;
    @SerializedName("zone_id")
    String zone_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserlocation_id() {
        return userlocation_id;
    }

    public void setUserlocation_id(String userlocation_id) {
        this.userlocation_id = userlocation_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getDropoff_date() {
        return dropoff_date;
    }

    public void setDropoff_date(String dropoff_date) {
        this.dropoff_date = dropoff_date;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getDropoff_time() {
        return dropoff_time;
    }

    public void setDropoff_time(String dropoff_time) {
        this.dropoff_time = dropoff_time;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }
}
