/*
 * Holds one deal or promo code as Gson parses it from a JSON object, with each field bound to the
 * JSON key named in its annotation. Every value, including the amount, the featured flag and the
 * timestamps, is kept as a String, so callers must parse numbers, flags or dates themselves.
 * Because it implements Serializable, an instance can be written into a Bundle or Intent and
 * passed between components.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class listDeals implements Serializable
{
    /**
     * Gson fills a field only from the exact key in its annotation; a key absent from the JSON
     * leaves the field null.
     */
    @SerializedName("promocode_id")
    String promocode_id;

    /**
     * The key is spelled exactly as given here, and changing the spelling would stop Gson from
     * filling this field. The flag arrives as text, not as a boolean.
     */
    @SerializedName("isFeautured")
    String isFeautured;

    @SerializedName("promo_type")
    String promo_type;

    /**
     * The amount is kept as text and has to be parsed before any arithmetic.
     */
    @SerializedName("promo_amount")
    String promo_amount;


    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("terms")
    String terms;

    @SerializedName("promo_code")
    String promo_code;

    @SerializedName("img")
    String img;

    @SerializedName("featured_title")
    String featured_title;

    @SerializedName("desc")
    String desc;

    /**
     * The colour is stored as the raw text received, and callers decide how to parse it.
     */
    @SerializedName("featured_color")
    String featured_color;


    /**
     * These timestamps are stored unparsed, exactly as they appear in the JSON.
     */
    @SerializedName("updated_at")
    String updated_at;

    @SerializedName("created_at")
    String created_at;

    @SerializedName("deleted_at")
    String deleted_at;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPromocode_id() {
        return promocode_id;
    }

    public void setPromocode_id(String promocode_id) {
        this.promocode_id = promocode_id;
    }

    public String getIsFeautured() {
        return isFeautured;
    }

    public void setIsFeautured(String isFeautured) {
        this.isFeautured = isFeautured;
    }

    public String getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(String promo_type) {
        this.promo_type = promo_type;
    }

    public String getPromo_amount() {
        return promo_amount;
    }

    public void setPromo_amount(String promo_amount) {
        this.promo_amount = promo_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getFeatured_color() {
        return featured_color;
    }

    public void setFeatured_color(String featured_color) {
        this.featured_color = featured_color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }
}
