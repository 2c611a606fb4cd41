/*
 * Gson reads a make-order reply into this holder, which exposes only its "status" object through
 * getStatus.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class MakeOrderResponse {
    @SerializedName("status")
    StatusResponse status;

    public StatusResponse getStatus() {
        return status;
    }
}
