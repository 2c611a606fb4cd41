/*
 * Registration reply with the status and a UserRegisterObject under the plural results key, which
 * stays null when the key is absent.
 */
package com.dravedor.laverie.Intro.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Intro.Core.Models.UserRegisterObject;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    UserRegisterObject results;

    public StatusResponse getStatus() {
        return status;
    }

    public UserRegisterObject getResults() {
        return results;
    }
}
