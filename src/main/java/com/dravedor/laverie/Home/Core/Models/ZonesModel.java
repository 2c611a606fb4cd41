/*
 * Zone id plus its enable_express value, kept as the raw string sent rather than a boolean.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZonesModel implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("enable_express")
    String enable_express;

    public String getId() {
        return id;
    }

    public String getEnable_express() {
        return enable_express;
    }
}
