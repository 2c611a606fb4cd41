/*
 * Holds the wallet results Gson parses: the balance text, the points text and the last
 * transaction.
 */
package com.dravedor.laverie.MyWallet.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class myWallet implements Serializable {

    @SerializedName("myWallet")
    String myWallet;

    @SerializedName("points")
    String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Null when the reply has no lastTrans, and MyWallet then shows its no-transaction text.
     * MyWallet uses points as the share message text.
     */
    @SerializedName("lastTrans")
    LastTransaction lastTrans;

    public String getMyWallet() {
        return myWallet;
    }

    public void setMyWallet(String myWallet) {
        this.myWallet = myWallet;
    }

    public LastTransaction getLastTrans() {
        return lastTrans;
    }

    public void setLastTrans(LastTransaction lastTrans) {
        this.lastTrans = lastTrans;
    }

}
