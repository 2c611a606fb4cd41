package com.dravedor.laverie.Intro.Core.Responses;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SendOTPResponse {
    @SerializedName("otpSubmissionRefID")
    private int otpSubmissionRefID;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("error")
    private JsonElement error; // Use JsonElement to handle varied structures

    public int getOtpSubmissionRefID() {
        return otpSubmissionRefID;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    /**
     * An error that is present and not JSON null takes precedence over message. With neither
     * present, this returns "Unknown error".
     */
    public String getMessage() {
        if (error == null || error.isJsonNull()) {
            // Fall back to a message set locally, e.g. on network failure
            return message != null ? message : "Unknown error";
        }
        // Handle error as a simple string or a JSON object
        if (error.isJsonPrimitive()) {
            return error.getAsString();
        } else if (error.isJsonObject()) {
            StringBuilder errorMessage = new StringBuilder();
            // For {"mobile":["taken"],"otp":["wrong"]} this returns "mobile: taken\notp: wrong".
            // Each value must be a non-empty array, and only its first entry is used.
            error.getAsJsonObject().entrySet().forEach(entry -> {
                errorMessage.append(entry.getKey())
                        .append(": ")
                        .append(entry.getValue().getAsJsonArray().get(0).getAsString())
                        .append("\n");
            });
            return errorMessage.toString().trim();
        }
        // Reached when error is a JSON array.
        return "Invalid error format";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads 0 when the key is absent, because int fields default to 0.
     */
    public int getRateLimitRemaining() {
        return rateLimitRemaining;
    }


    public int getStatus() {
        return status;
    }

    @SerializedName("status")
    private int status;



    @SerializedName("message")
    private String message;

    @SerializedName("rateLimitRemaining")
    private int rateLimitRemaining;
}
