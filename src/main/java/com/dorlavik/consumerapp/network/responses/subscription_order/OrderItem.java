/*
 * Adds only selling_price to the fields of the cart OrderItem. The price stays the string the
 * server sent, so callers format or parse it themselves.
 */
package com.dorlavik.consumerapp.network.responses.subscription_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order: its final selling price besides the cart fields.
 */
public class OrderItem extends com.dorlavik.consumerapp.network.responses.cart.OrderItem {

    @SerializedName("selling_price")
    @Expose
    private String sellingPrice;

    public String getSellingPrice() {
        return sellingPrice;
    }
}
