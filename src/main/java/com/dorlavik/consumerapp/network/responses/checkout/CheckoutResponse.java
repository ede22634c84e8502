/*
 * Parses data as the checkout Data.
 */
package com.dorlavik.consumerapp.network.responses.checkout;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Everything the checkout screen shows.
 */
public class CheckoutResponse extends GeneralResponse {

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
