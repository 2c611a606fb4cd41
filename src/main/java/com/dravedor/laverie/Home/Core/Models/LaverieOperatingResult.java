/*
 * One operating location: its name, status and featured flag, all as strings.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaverieOperatingResult implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("status")
    String status;
    /**
     * Gson matches this key letter for letter, so its spelling must follow the JSON and not be
     * corrected.
     */
    @SerializedName("isFeautured")
    String isFeautured;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getIsFeautured() {
        return isFeautured;
    }
}
