/*
 * Gson model for one entry of the home slider list, with each field bound to its JSON key by
 * @SerializedName. Every value is kept as a String, including ids, the promo amount and the
 * featured flag. Any numeric or boolean use therefore needs parsing by the caller. An absent key
 * leaves its field null. It implements Serializable, which lets it sit inside the Serializable
 * ImageSliderResultModel list when that object is serialized.
 */
package com.dravedor.laverie.Webservices.Home.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageSliderSliderArrayModel implements Serializable
{

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;
    @SerializedName("terms")
    private String terms;
    @SerializedName("featured_title")
    private String featured_title;
    /**
     * Kept as a String even though it is an id, so comparing it with numeric ids needs a
     * conversion first.
     */
    @SerializedName("promocode_id")
    private String promocode_id;
    @SerializedName("featured_color")
    private String featured_color;
    /**
     * Stored exactly as received; parse it before doing arithmetic, and expect null when the key
     * is missing.
     */
    @SerializedName("promo_amount")
    private String promo_amount;
    @SerializedName("promo_code")
    private String promo_code;
    /**
     * The annotation string must match the server key letter for letter. Any change to it leaves
     * this field null after parsing, and the getter and setter names follow the same spelling.
     */
    @SerializedName("isFeautured")
    private String isFeautured;
    @SerializedName("custom_name")
    private String custom_name;
    @SerializedName("custom_action")
    private String custom_action;


    /**
     * These two accessors sit apart from the rest but behave the same way: plain field reads and
     * writes with no checks.
     */
    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getCustom_action() {
        return custom_action;
    }

    public void setCustom_action(String custom_action) {
        this.custom_action = custom_action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getFeatured_title() {
        return featured_title;
    }

    public void setFeatured_title(String featured_title) {
        this.featured_title = featured_title;
    }

    public String getPromocode_id() {
        return promocode_id;
    }

    public void setPromocode_id(String promocode_id) {
        this.promocode_id = promocode_id;
    }

    public String getFeatured_color() {
        return featured_color;
    }

    public void setFeatured_color(String featured_color) {
        this.featured_color = featured_color;
    }

    public String getIsFeautured() {
        return isFeautured;
    }

    public void setIsFeautured(String isFeautured) {
        this.isFeautured = isFeautured;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getPromo_amount() {
        return promo_amount;
    }

    public void setPromo_amount(String promo_amount) {
        this.promo_amount = promo_amount;
    }


}
