/*
 * Gson data model for the home configuration payload: a slider list, two invite values kept as raw
 * strings, and the user's last location. Each field binds to its JSON key through @SerializedName,
 * so the annotation strings must match the server keys exactly, including case. A key absent from
 * the JSON leaves its field null. Nested models are Serializable too, so the whole object can go
 * through Java serialization.
 */
package com.dravedor.laverie.Webservices.Home.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageSliderResultModel implements Serializable
{

    /**
     * Left null when the JSON omits the slider key or sends null, so callers must check before
     * looping.
     */
    @SerializedName("slider")
    private ArrayList<ImageSliderSliderArrayModel> slider = null;
    @SerializedName("InviteFriendPoints")
    private String InviteFriendPoints;
    @SerializedName("InviteHome")
    private String InviteHome;
    @SerializedName("lastLocation")
    private LastLocationModel lastLocation=null;

    public String getInviteHome() {
        return InviteHome;
    }

    public void setInviteHome(String inviteHome) {
        InviteHome = inviteHome;
    }

    public ArrayList<ImageSliderSliderArrayModel> getSlider() {
        return slider;
    }

    public void setSlider(ArrayList<ImageSliderSliderArrayModel> slider) {
        this.slider = slider;
    }

    public String getInviteFriendPoints() {
        return InviteFriendPoints;
    }

    public void setInviteFriendPoints(String inviteFriendPoints) {
        InviteFriendPoints = inviteFriendPoints;
    }

    public LastLocationModel getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(LastLocationModel lastLocation) {
        this.lastLocation = lastLocation;
    }
}
