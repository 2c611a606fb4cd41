/*
 * Account edit reply with status and the EditAccountResult under result, each null when absent;
 * the same type reaches UploadUserProfileImageListener.ImageStatus.
 */
package com.dravedor.laverie.Home.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Home.Core.Models.EditAccountResult;
import com.google.gson.annotations.SerializedName;

public class EditAccountResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("result")
    EditAccountResult result;

    public StatusResponse getStatus() {
        return status;
    }

    public EditAccountResult getResult() {
        return result;
    }
}
