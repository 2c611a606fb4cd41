/*
 * Promo code under the promocode key of a promo check's results; null if absent.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckPromoResult implements Serializable {
    @SerializedName("promocode")
    String promocode;

    public String getPromocode() {
        return promocode;
    }
}
