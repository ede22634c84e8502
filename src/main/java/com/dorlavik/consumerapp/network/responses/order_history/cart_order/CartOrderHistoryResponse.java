/*
 * Parses one page of orders through the nested Data class, whose orders list holds Order objects
 * from this package.
 */
package com.dorlavik.consumerapp.network.responses.order_history.cart_order;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's cart orders, newest first.
 */
public class CartOrderHistoryResponse extends GeneralResponse {

    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One page of orders.
     */
    public static class Data {

        /**
         * Null rather than empty when the page has no orders key.
         */
        @SerializedName("orders")
        @Expose
        private List<Order> orders;

        public List<Order> getOrders() {
            return orders;
        }
    }
}
