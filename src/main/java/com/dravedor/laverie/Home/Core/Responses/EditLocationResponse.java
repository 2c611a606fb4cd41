/*
 * Location edit reply: the status object and an EditLocationResult read from result, each null
 * when the reply omits its key.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.EditLocationResult;
import com.google.gson.annotations.SerializedName;

public class EditLocationResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    EditLocationResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public EditLocationResult getResult() {
        return result;
    }
}
