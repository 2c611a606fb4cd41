/*
 * The rate-order reply is read for its common status only, with no result object.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class RateOrderResponse {
    @SerializedName("status")
    StatusResponse status;

    public StatusResponse getStatus() {
        return status;
    }
}
