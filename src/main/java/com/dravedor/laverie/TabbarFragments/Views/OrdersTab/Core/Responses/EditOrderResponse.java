/*
 * Gson envelope for the edit-order reply: the shared status object and an EditOrderResult read
 * from "result", which is null when the key is absent.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.EditOrderResult;
import com.google.gson.annotations.SerializedName;

public class EditOrderResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    EditOrderResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public EditOrderResult getResult() {
        return result;
    }
}
