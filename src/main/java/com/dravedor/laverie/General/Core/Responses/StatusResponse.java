/*
 * Gson fills the nested status object into the status field, so a full reply is read as
 * outer.getStatus().getCode(); on the inner object getStatus is normally null.
 */
package com.dravedor.laverie.General.Core.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * Serves both as a whole reply whose only content is "status" and as that "status" object itself,
 * which carries "code" and "message".
 */
public class StatusResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("code")
    String code;
    @SerializedName("message")
    String message;

    public StatusResponse getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
