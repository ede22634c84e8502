/*
 * Maps one cart line: variant, title, earlier price, quantity and image.
 */
package com.dorlavik.consumerapp.network.responses.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart.
 */
public class OrderItem {

    /**
     * A String, matching the VARIANT_ID extra that ProductSearchAdapter passes as a String.
     */
    @SerializedName("variant_id")
    @Expose
    private String variantId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Prices are kept as server-formatted strings, so they must be parsed before any arithmetic.
     */
    @SerializedName("previous_selling_price")
    @Expose
    private String previousSellingPrice;

    /**
     * Boxed, so it is null when the key is missing and throws if unboxed.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviousSellingPrice() {
        return previousSellingPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
