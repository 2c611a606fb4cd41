package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills both fields from the "token" and "user" keys of one response.
 */
public class EditAccountResult implements Serializable {

    @SerializedName("token")
    String token;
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
