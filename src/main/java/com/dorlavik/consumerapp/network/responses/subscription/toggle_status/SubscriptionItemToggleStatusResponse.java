/*
 * Wraps this package's Data under the reply's data key. getData() returns null when that key is
 * missing, so read the status behind a null check.
 */
package com.dorlavik.consumerapp.network.responses.subscription.toggle_status;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to toggle_status: the new status.
 */
public class SubscriptionItemToggleStatusResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
