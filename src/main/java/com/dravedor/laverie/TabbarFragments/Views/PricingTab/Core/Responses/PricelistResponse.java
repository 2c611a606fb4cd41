/*
 * Gson envelope for the price list: the status plus the services, each of which nests items and
 * their priced types.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.getServiceResults;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PricelistResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    ArrayList<getServiceResults> results;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<getServiceResults> getResults() {
        return results;
    }
}
