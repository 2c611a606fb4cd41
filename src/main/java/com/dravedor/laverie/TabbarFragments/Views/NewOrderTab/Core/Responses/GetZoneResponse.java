/*
 * Gson envelope that pairs the status with a single GetZoneResults object. The key is "results",
 * not the "result" used by several other replies.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.GetZoneResults;
import com.google.gson.annotations.SerializedName;

public class GetZoneResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    GetZoneResults results;

    public StatusResponse getStatus() {
        return status;
    }

    public GetZoneResults getResults() {
        return results;
    }
}
