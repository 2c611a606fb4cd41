/*
 * Operating locations under result, alongside the status; Gson builds the ArrayList, which stays
 * null when result is missing and is empty when the reply sends an empty array.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.LaverieOperatingResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LaverieOperatingLocationsResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    ArrayList<LaverieOperatingResult> result;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<LaverieOperatingResult> getResult() {
        return result;
    }
}
