/*
 * Parses data as the checkout Data type, of which the cart screen reads only part.
 */
package com.dorlavik.consumerapp.network.responses.cart;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.network.responses.checkout.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The cart at one shipping address: its items and approximate total.
 */
public class CartResponse extends GeneralResponse {

    /**
     * Uses the checkout Data class, so fields the cart reply does not send stay null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
