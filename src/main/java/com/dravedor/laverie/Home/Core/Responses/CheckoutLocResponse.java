/*
 * Checkout location reply pairing the status with an AddLocationResult read from the result key;
 * either is null when its key is absent.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.AddLocationResult;
import com.google.gson.annotations.SerializedName;

public class CheckoutLocResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    AddLocationResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public AddLocationResult getResult() {
        return result;
    }
}
