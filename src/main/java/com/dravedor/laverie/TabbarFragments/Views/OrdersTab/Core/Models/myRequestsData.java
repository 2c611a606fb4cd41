/*
 * Gson model of one order in the user's list: its status, schedule, money breakdown, payment,
 * items, address and the modified pickup and drop-off data. It has only getters, and every amount,
 * count and rating is held as text.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class myRequestsData implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("status")
    String status;
    @SerializedName("type")
    String type;
    @SerializedName("created_at")
    String created_at;
    /**
     * Pickup and drop-off dates and times arrive as separate strings and are neither combined nor
     * parsed.
     */
    @SerializedName("pickup_date")
    String pickup_date;
    @SerializedName("pickup_time")
    String pickup_time;
    @SerializedName("dropoff_date")
    String dropoff_date;
    @SerializedName("dropoff_time")
    String dropoff_time;
    /**
     * The money fields, subtotal through due, are strings, so callers must parse them before any
     * arithmetic. A missing key leaves the field null.
     */
    @SerializedName("subtotal")
    String subtotal;
    @SerializedName("wallet")
    String wallet;
    @SerializedName("promocode")
    String promocode;
    @SerializedName("vat")
    String vat;
    @SerializedName("delivery_fees")
    String delivery_fees;
    @SerializedName("express_fees")
    String express_fees;
    @SerializedName("total")
    String total;
    @SerializedName("due")
    String due;
    @SerializedName("pieces")
    String pieces;
    @SerializedName("rating")
    String rating;
    @SerializedName("card_masked_pan")
    String card_masked_pan;
    /**
     * This key is camelCase while the others use underscores, so renaming the field must keep the
     * annotation.
     */
    @SerializedName("paymentMethodID")
    String paymentMethodID;
    /**
     * comments is a list of plain strings. orderItems gives each line's item type, service, count
     * and total.
     */
    @SerializedName("comments")
    ArrayList<String> comments;
    @SerializedName("orderItems")
    ArrayList<orderItemsData> orderItems;
    @SerializedName("address_details")
    RequestAddressDetails address_details;
    /**
     * The modified pickup and drop-off data are nested objects under these exact keys.
     */
    @SerializedName("pickmodified")
    PickerModified pickmodified;
    @SerializedName("dropoffmodified")
    DropoffModified dropoffmodified;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getDropoff_date() {
        return dropoff_date;
    }

    public String getDropoff_time() {
        return dropoff_time;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getWallet() {
        return wallet;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getVat() {
        return vat;
    }

    public String getDelivery_fees() {
        return delivery_fees;
    }

    public String getExpress_fees() {
        return express_fees;
    }

    public String getTotal() {
        return total;
    }

    public String getDue() {
        return due;
    }

    public String getPieces() {
        return pieces;
    }

    public String getRating() {
        return rating;
    }

    public String getCard_masked_pan() {
        return card_masked_pan;
    }

    public String getPaymentMethodID() {
        return paymentMethodID;
    }

    public ArrayList<String> getComments() {
        return comments;
    }

    public ArrayList<orderItemsData> getOrderItems() {
        return orderItems;
    }

    public RequestAddressDetails getAddress_details() {
        return address_details;
    }

    public PickerModified getPickmodified() {
        return pickmodified;
    }

    public DropoffModified getDropoffmodified() {
        return dropoffmodified;
    }
}
