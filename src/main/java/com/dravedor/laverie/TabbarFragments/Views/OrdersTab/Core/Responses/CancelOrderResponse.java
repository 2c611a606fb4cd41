/*
 * Gson envelope for the cancel-order reply: the common status plus a CancelOrderResult under
 * "result", which stays null if that key is missing.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.CancelOrderResult;
import com.google.gson.annotations.SerializedName;

public class CancelOrderResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    CancelOrderResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public CancelOrderResult getResult() {
        return result;
    }
}
