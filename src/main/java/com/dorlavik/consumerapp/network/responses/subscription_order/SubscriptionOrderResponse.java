/*
 * The data key maps to this package's Data, which adds nothing to the placed cart order's Data, so
 * a subscription order is read exactly like a cart order.
 */
package com.dorlavik.consumerapp.network.responses.subscription_order;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subscription order.
 */
public class SubscriptionOrderResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
