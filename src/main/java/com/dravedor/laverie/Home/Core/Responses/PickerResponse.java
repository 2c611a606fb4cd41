/*
 * Picker reply with the status and a list of PickerResult under result; null list when the key is
 * absent, empty list when the array is empty.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.PickerResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickerResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    ArrayList<PickerResult> result;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<PickerResult> getResult() {
        return result;
    }
}
