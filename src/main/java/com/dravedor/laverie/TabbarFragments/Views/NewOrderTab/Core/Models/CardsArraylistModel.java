/*
 * Gson model for one saved payment method. id identifies it, masked_pan is the label shown in the
 * card list, and card_subtype chooses the icon.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardsArraylistModel implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("masked_pan")
    String masked_pan;
    /**
     * Compared by exact text, for example "MasterCard", "CashOnDelivery" or "InstaPay", so case
     * and spelling matter.
     */
    @SerializedName("card_subtype")
    String card_subtype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMasked_pan() {
        return masked_pan;
    }

    public void setMasked_pan(String masked_pan) {
        this.masked_pan = masked_pan;
    }

    public String getCard_subtype() {
        return card_subtype;
    }

    public void setCard_subtype(String card_subtype) {
        this.card_subtype = card_subtype;
    }
}
