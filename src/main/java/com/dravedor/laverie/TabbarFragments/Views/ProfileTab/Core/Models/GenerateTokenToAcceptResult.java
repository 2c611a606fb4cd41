/*
 * Gson model holding the single token string from the "token" key.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateTokenToAcceptResult implements Serializable {
    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }
}
