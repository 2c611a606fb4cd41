/*
 * Gson model of one item in a service: its name, two icon references and the list of its types
 * with prices.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.itemTypeData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class itemData implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("icon")
    String icon;
    @SerializedName("light_icon")
    String light_icon;
    /**
     * The Java field is itemType but the key is "item_type", so the annotation carries the
     * mapping.
     */
    @SerializedName("item_type")
    ArrayList<itemTypeData> itemType;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLight_icon() {
        return light_icon;
    }

    public ArrayList<itemTypeData> getItemType() {
        return itemType;
    }
}
