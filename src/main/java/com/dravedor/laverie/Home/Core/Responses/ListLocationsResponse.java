/*
 * The user's saved locations as ListLocationsAttachedToUserArrayResult entries under result, with
 * the status; LocationDetailsData extends that entry type, but this reply reads only the base
 * type.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListLocationsResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    ArrayList<ListLocationsAttachedToUserArrayResult> result;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<ListLocationsAttachedToUserArrayResult> getResult() {
        return result;
    }
}
