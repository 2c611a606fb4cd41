package com.dravedor.laverie.Webservices.LoginAndSignup.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.google.gson.annotations.SerializedName;

public class ChangePhoneResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    UserLoginObject results;

    public StatusResponse getStatus() {
        return status;
    }

    public UserLoginObject getResults() {
        return results;
    }
}
