/*
 * Extends the search-result product with the subscription_times list, and Gson fills the inherited
 * fields from the same JSON object.
 */
package com.dorlavik.consumerapp.network.product_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product with the days and slots it can be subscribed on.
 */
public class Product extends com.dorlavik.consumerapp.network.responses.products.Product {

    @SerializedName("subscription_times")
    @Expose
    private List<SubscriptionTime> subscriptionTimes;

    /**
     * Null when the JSON has no subscription_times key.
     */
    public List<SubscriptionTime> getSubscriptionTimes() {
        return subscriptionTimes;
    }
}
