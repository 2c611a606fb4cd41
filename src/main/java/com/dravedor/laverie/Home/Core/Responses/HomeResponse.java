/*
 * Home screen reply holding the status and a Home object under result; each field is null when its
 * key is absent.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.Home;
import com.google.gson.annotations.SerializedName;

public class HomeResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    Home result;

    public StatusResponse getStatus() {
        return status;
    }

    public Home getResult() {
        return result;
    }
}
