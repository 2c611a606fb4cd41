/*
 * Gson envelope that pairs the status with a result holding one token string. result is null if
 * the reply has no "result" key.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Models.GenerateTokenToAcceptResult;
import com.google.gson.annotations.SerializedName;

public class GenerateTokenToAcceptResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    GenerateTokenToAcceptResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public GenerateTokenToAcceptResult getResult() {
        return result;
    }
}
