package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills the fields from the "token", "invitationCode" and "user" keys of one response.
 */
public class EditAccountResult implements Serializable {

    @SerializedName("token")
    String token;
    @SerializedName("invitationCode")
    String invitationCode;
    /**
     * Java serialisation of this object also needs UserResults to be Serializable.
     */
    @SerializedName("user")
    UserResults user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserResults getUser() {
        return user;
    }

    public void setUser(UserResults user) {
        this.user = user;
    }
}
