/*
 * Gson model of one order line: its item type with name and price, the service it belongs to, and
 * the count and total, both held as strings.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.getServiceResults;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class orderItemsData implements Serializable {
    @SerializedName("itemtype")
    itemTypeData itemtype;
    /**
     * Reuses the pricing tab's service model, so a service here can also carry its nested item
     * list.
     */
    @SerializedName("service")
    getServiceResults service;
    @SerializedName("count")
    String count;
    @SerializedName("total")
    String total;

    public itemTypeData getItemtype() {
        return itemtype;
    }

    public getServiceResults getService() {
        return service;
    }

    public String getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }
}
