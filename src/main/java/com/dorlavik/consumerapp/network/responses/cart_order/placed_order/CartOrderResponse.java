/*
 * Parses data as the placed_order Data, which holds the order's summary, items and address.
 */
package com.dorlavik.consumerapp.network.responses.cart_order.placed_order;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart order.
 */
public class CartOrderResponse extends GeneralResponse {

    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
