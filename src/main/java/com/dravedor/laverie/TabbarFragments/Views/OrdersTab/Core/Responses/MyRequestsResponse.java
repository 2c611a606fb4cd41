/*
 * Gson envelope for the orders list: the status and, under "results", one page of orders along
 * with its last page number.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsResults;
import com.google.gson.annotations.SerializedName;

public class MyRequestsResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    myRequestsResults results;

    public StatusResponse getStatus() {
        return status;
    }

    public myRequestsResults getResults() {
        return results;
    }
}
