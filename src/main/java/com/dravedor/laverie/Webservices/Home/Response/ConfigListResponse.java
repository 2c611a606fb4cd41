/*
 * Gson envelope for the config reply: the status plus an ImageSliderResultModel read from the
 * "results" key.
 */
package com.dravedor.laverie.Webservices.Home.Response;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Webservices.Home.Models.ImageSliderResultModel;
import com.google.gson.annotations.SerializedName;

public class ConfigListResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    ImageSliderResultModel results;

    public StatusResponse getStatus() {
        return status;
    }

    public ImageSliderResultModel getResults() {
        return results;
    }
}
