/*
 * Gson model of one page of the user's orders. last_page is the last page number, kept as text
 * rather than as an int.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class myRequestsResults implements Serializable {
    @SerializedName("data")
    ArrayList<myRequestsData> data;
    @SerializedName("last_page")
    String last_page;

    public ArrayList<myRequestsData> getData() {
        return data;
    }

    public String getLast_page() {
        return last_page;
    }
}
