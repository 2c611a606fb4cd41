/*
 * Gson envelope for the deals reply: the status plus the list of deals, each with the name and
 * promo code that PromoCodesOffersAdapter shows.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.listDeals;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DealsResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    ArrayList<listDeals> results;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<listDeals> getResults() {
        return results;
    }
}
