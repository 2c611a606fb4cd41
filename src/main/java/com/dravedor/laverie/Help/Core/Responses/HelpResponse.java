/*
 * Gson model for a reply that carries only a status, with code and message inside.
 */
package com.dravedor.laverie.Help.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class HelpResponse {
    @SerializedName("status")
    StatusResponse status;

    public StatusResponse getStatus() {
        return status;
    }
}
