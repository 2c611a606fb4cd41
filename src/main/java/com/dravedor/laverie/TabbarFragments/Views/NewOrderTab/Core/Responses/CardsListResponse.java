/*
 * Gson envelope of the saved-cards reply: a status plus the card list under the "result" key, the
 * list type CardsListAdapter displays.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.CardsArraylistModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardsListResponse {
    @SerializedName("status")
    StatusResponse status;
    /**
     * Gson leaves this null when the reply has no "result" key.
     */
    @SerializedName("result")
    ArrayList<CardsArraylistModel> result;

    public StatusResponse getStatus() {
        return status;
    }

    public ArrayList<CardsArraylistModel> getResult() {
        return result;
    }
}
