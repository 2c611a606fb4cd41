/*
 * Wallet reply: status plus a myWallet object read from the plural results key; Gson leaves either
 * null when its key is absent.
 */
package com.dravedor.laverie.MyWallet.Core.Responses;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.MyWallet.Core.Models.myWallet;
import com.google.gson.annotations.SerializedName;

public class WalletResponse {
    @SerializedName("status")
    StatusResponse status;
    @SerializedName("results")
    myWallet results;

    public StatusResponse getStatus() {
        return status;
    }

    public myWallet getResults() {
        return results;
    }
}
