/*
 * A user location as in the list result, plus an isSaved flag kept as a string.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

public class LocationDetailsData extends ListLocationsAttachedToUserArrayResult {
    @SerializedName("isSaved")
    String isSaved;

    public String getIsSaved() {
        return isSaved;
    }
}
