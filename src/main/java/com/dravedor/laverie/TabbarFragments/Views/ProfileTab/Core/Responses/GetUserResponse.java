/*
 * Gson envelope for the user fetch: the common status plus the account as UserResults under
 * "result".
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.UserResults;
import com.google.gson.annotations.SerializedName;

public class GetUserResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    UserResults result;

    public StatusResponse getStatus() {
        return status;
    }

    public UserResults getResult() {
        return result;
    }
}
