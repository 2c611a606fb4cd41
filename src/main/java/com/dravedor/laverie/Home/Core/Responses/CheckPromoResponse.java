/*
 * Promo check reply: the status object and, under the plural results key, the promo result; a
 * missing key leaves its field null.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.CheckPromoResult;
import com.google.gson.annotations.SerializedName;

public class CheckPromoResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    CheckPromoResult results;

    public StatusResponse getStatus() {
        return status;
    }

    public CheckPromoResult getResults() {
        return results;
    }
}
