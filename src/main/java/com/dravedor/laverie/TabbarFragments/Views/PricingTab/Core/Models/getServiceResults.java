/*
 * Gson model of a priced service: its name, and the items offered under it, each with its own item
 * types and prices.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class getServiceResults implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("item")
    ArrayList<itemData> item;

    public String getName() {
        return name;
    }

    public ArrayList<itemData> getItem() {
        return item;
    }
}
