/*
 * Gson reads the data array straight into SubscriptionItem entries, in the order the server sent
 * them. The list is null, not empty, if the data key is absent.
 */
package com.dorlavik.consumerapp.network.responses.subscription.subscription_list;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's subscriptions at an address.
 */
public class SubscriptionItemListResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<SubscriptionItem> data;

    public List<SubscriptionItem> getData() {
        return data;
    }
}
