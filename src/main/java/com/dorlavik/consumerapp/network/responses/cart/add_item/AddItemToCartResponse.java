/*
 * Parses data as the add_item package's Data, which the checkout Data extends.
 */
package com.dorlavik.consumerapp.network.responses.cart.add_item;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to add_item: the cart's new summary.
 */
public class AddItemToCartResponse extends GeneralResponse {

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
