/*
 * Extends the order-history Order with the order's lines and delivery address, so one order can be
 * read in full.
 */
package com.dorlavik.consumerapp.network.responses.cart_order.placed_order;

import com.dorlavik.consumerapp.network.responses.checkout.ShippingAddress;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.Order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A cart order as the history lists it, with its items and address; subscription orders read the
 * same.
 */
public class Data extends Order {

    /**
     * Elements use the placed_order OrderItem, which adds nothing to the subscription OrderItem's
     * fields.
     */
    @SerializedName("order_items")
    @Expose
    private List<OrderItem> orderItems;

    /**
     * Reuses the checkout ShippingAddress shape, with no id or display status.
     */
    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }
}
