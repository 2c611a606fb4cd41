/*
 * Password reset request reply, with no payload beyond the status and its message.
 */
package com.dravedor.laverie.Intro.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class ForgetPassResponse {
    @SerializedName("status")
    StatusResponse status;

    public StatusResponse getStatus() {
        return status;
    }
}
