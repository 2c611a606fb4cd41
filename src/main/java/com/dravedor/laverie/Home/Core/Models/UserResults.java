/*
 * Gson model of a user's profile; every field, id included, is a string and stays null when the
 * reply lacks its key.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResults implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("first_name")
    String first_name;
    @SerializedName("last_name")
    String last_name;
    /**
     * Read from its own name key, not built from first_name and last_name, so the two may differ.
     */
    @SerializedName("name")
    String name;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    @SerializedName("avatar")
    String avatar;

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
