/*
 * Drop-off reply: status plus a list of DropOffResult from the result key; the list is null, not
 * empty, when the key is missing.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DropOffResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    ArrayList<DropOffResult> result;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<DropOffResult> getResult() {
        return result;
    }
}
