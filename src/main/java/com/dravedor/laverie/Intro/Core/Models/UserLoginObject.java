/*
 * Account data from a login: the token, the invitation code and the user profile, each null if its
 * key is missing; being Serializable relies on UserResults being Serializable too, as it is.
 */
package com.dravedor.laverie.Intro.Core.Models;

import com.dravedor.laverie.Home.Core.Models.UserResults;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLoginObject implements Serializable {
    @SerializedName("token")
    String token;
    @SerializedName("invitationCode")
    String invitationCode;
    @SerializedName("user")
    UserResults user;

    public String getToken() {
        return token;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public UserResults getUser() {
        return user;
    }
}
