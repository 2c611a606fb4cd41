/*
 * Top-level zone result that Gson fills with one pickup model and one drop-off model, each
 * wrapping a day.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetZoneResults implements Serializable {
    @SerializedName("pickup")
    PickupObjectModel  pickup;

    /**
     * The field name differs from its key "dropoff", so Gson depends on this annotation; the
     * accessors still use the name Dropoff.
     */
    @SerializedName("dropoff")
    DropoffObjectModel dropoffObjectModel;

    public PickupObjectModel getPickup() {
        return pickup;
    }

    public void setPickup(PickupObjectModel pickup) {
        this.pickup = pickup;
    }

    public DropoffObjectModel getDropoff() {
        return dropoffObjectModel;
    }

    public void setDropoff(DropoffObjectModel dropoffObjectModel) {
        this.dropoffObjectModel = dropoffObjectModel;
    }
}
