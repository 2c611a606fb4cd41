/*
 * Gson model for an item type's name and price. The price is kept as the text the server sent and
 * is never parsed here.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class itemTypeData implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("price")
    String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
