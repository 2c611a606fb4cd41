/*
 * Unlike the other replies, status here is a plain int at top level, with token and message beside
 * it; a missing status reads as 0.
 */
package com.dravedor.laverie.Intro.Core.Responses;

import com.google.gson.annotations.SerializedName;

public class VerifyOTPResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
