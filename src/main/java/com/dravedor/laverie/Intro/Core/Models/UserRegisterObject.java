/*
 * Holds the token, invitation code and registered user that Gson maps from the JSON keys token,
 * invitationCode and user, with plain getters and setters; being Serializable lets the whole
 * object be passed as one serialized value.
 */
package com.dravedor.laverie.Intro.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRegisterObject implements Serializable {
    @SerializedName("token")
    String token;
    @SerializedName("invitationCode")
    String invitationCode;

    @SerializedName("user")
    UserRegister user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserRegister getUser() {
        return user;
    }

    public void setUser(UserRegister user) {
        this.user = user;
    }

    public String getInvitationCode() { return invitationCode; }

    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }
}
